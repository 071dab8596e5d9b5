package io.gitee.ludii.excel.read.metadata.config;

import io.gitee.ludii.excel.converts.ReadConverter;
import lombok.Data;

/**
 * 读excel的列配置定义
 */
@Data
public class SheetReaderConfigItemDefinition {

    /**
     * 标题
     */
    private String title;
    /**
     * 字段名
     */
    private String fieldName;
    /**
     * 字段类型
     */
    private Class<?> fieldType;
    /**
     * 排序，数字越大越靠后
     */
    private Long sort;
    /**
     * 读转换器
     */
    private Class<? extends ReadConverter<?>> readConverterClazz;
}
