/*
 * Plain data holder, with accessors generated by Lombok, for a database-style sheet read config.
 */
package io.gitee.ludii.excel.read.config.database;

import lombok.Data;

import java.util.List;

@Data
public class SheetReaderDatabaseConfigMainDefinition {

    /**
     * Fully qualified class name, loaded with Class.forName.
     */
    private String clazz;

    /**
     * 数据开始行的索引
     */
    private int dataRowStartIndex;

    /**
     * 数据开始列的索引
     */
    private int dataColumnStartIndex;

    private String sheetHeadModel;

    private List<SheetReaderDatabaseConfigItemDefinition> itemDefinitionList;

}
