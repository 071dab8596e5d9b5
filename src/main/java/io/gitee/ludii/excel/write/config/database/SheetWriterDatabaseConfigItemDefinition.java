package io.gitee.ludii.excel.write.config.database;

import lombok.Data;

/**
 * 实体类的字段配置
 *
 */
@Data
public class SheetWriterDatabaseConfigItemDefinition {

    /**
     * excel中列头名称
     */
    private String title;

    /**
     * Java实体类的字段名称
     */
    private String fieldName;

    /**
     * excel中单元格的类型
     */
    private String excelType;

    /**
     * 数字格式 或 日期格式
     */
    private String dataFormatPattern;
    /**
     * 排序字段
     */
    private Long sort;
    /**
     * 使用写数据转换器
     */
    private String writeConverterClazz;
}
