package io.gitee.ludii.excel.read.config.database;

import lombok.Data;

/**
 * 实体类的字段配置
 */
@Data
public class SheetReaderDatabaseConfigItemDefinition {

    /**
     * excel中列头名称
     */
    private String title;

    /**
     * Java实体类的字段名称
     */
    private String fieldName;

    /**
     * 排序字段
     */
    private Long sort;

    /**
     * 读数据转换器的类名
     */
    private String readConverterClazz;
}
