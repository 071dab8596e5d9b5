/*
 * Holds the sheet-level write settings for bean type T, such as start row and column, head mode,
 * title, and row heights and font sizes, plus the column definitions, with accessors generated by
 * Lombok's @Data.
 */
package io.gitee.ludii.excel.write.meatadata.config;

import io.gitee.ludii.excel.enums.SheetHeadModel;
import lombok.Data;

import java.util.List;

/**
 * 写excel配置定义
 *
 * @param <T> 配置的javaBean类型
 */
@Data
public class SheetWriterConfigMainDefinition<T> {

    /**
     * 写入实体类型
     */
    private Class<T> clazz;
    /**
     * 数据起始行
     */
    private int dataRowStartIndex;
    /**
     * 数据起始列
     */
    private int dataColumnStartIndex;
    /**
     * 列头显示模式
     */
    private SheetHeadModel sheetHeadModel;
    /**
     * 标题
     */
    private String title;

    /**
     * 标题行高
     */
    private Integer titleRowHeight;

    /**
     * 标题单元格字体大小
     */
    private Integer titleFontHeight;

    /**
     * 表头行高
     */
    private Integer headRowHeight;

    /**
     * 表头字体大小
     */
    private Integer headFontHeight;

    /**
     * Column definitions in writing order; the database parser sorts them by sort value before
     * returning.
     */
    private List<SheetWriterConfigItemDefinition<?>> itemDefinitionList;
}
