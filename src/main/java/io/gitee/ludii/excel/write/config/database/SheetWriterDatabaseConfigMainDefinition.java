package io.gitee.ludii.excel.write.config.database;

import lombok.Data;

import java.util.List;

/**
 * excel sheet页的配置
 *
 */
@Data
public class SheetWriterDatabaseConfigMainDefinition {
    /**
     * Java实体类的名字
     */
    private String clazz;

    /**
     * 数据行开始索引 从零开始
     */
    private int dataRowStartIndex;

    /**
     * 数据列开始索引
     */
    private int dataColumnStartIndex;


    /**
     * sheet页 头部 处理模型,是按字段顺序处理还是保持源文件
     */
    private String sheetHeadModel;

    /**
     * sheet标题
     */
    private String title;

    /**
     * sheet页 标题的行高
     */
    private Integer titleRowHeight;

    /**
     * sheet页 标题的字体大小
     */
    private Integer titleFontHeight;

    /**
     * sheet页 列头行高
     */
    private Integer headRowHeight;

    /**
     * sheet页 列头字体大小
     */
    private Integer headFontHeight;

    /**
     * excel sheet页 内容配置
     */
    private List<SheetWriterDatabaseConfigItemDefinition> itemDefinitionList;

}
