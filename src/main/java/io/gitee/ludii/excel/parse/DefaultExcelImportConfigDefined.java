/*
 * Holds an import configuration: the target class, the column-matching mode and the list of field
 * definitions. The list is stored and returned by reference, so changes the caller makes to it
 * show through.
 */
package io.gitee.ludii.excel.parse;

import java.util.List;

/**
 * 符合Excel导入的配置定义
 */
public class DefaultExcelImportConfigDefined<E> implements ExcelImportConfigDefined<E> {
    private final Class<E> itemClazz;
    private final ExcelFieldParseMode excelFieldParseMode;
    /**
     * Entries may be null, as ExcelImportConfigDefined allows, and DefaultExcelImportParse handles
     * null entries in both modes.
     */
    private final List<ExcelFieldConfigDefinedItem> excelFieldConfigDefinedItemList;

    public DefaultExcelImportConfigDefined(Class<E> itemClazz, ExcelFieldParseMode excelFieldParseMode, List<ExcelFieldConfigDefinedItem> excelFieldConfigDefinedItemList) {
        this.itemClazz = itemClazz;
        this.excelFieldParseMode = excelFieldParseMode;
        this.excelFieldConfigDefinedItemList = excelFieldConfigDefinedItemList;
    }

    @Override
    public Class<E> getItemClazz() {
        return itemClazz;
    }

    @Override
    public ExcelFieldParseMode getExcelFieldParseMode() {
        return excelFieldParseMode;
    }

    @Override
    public List<ExcelFieldConfigDefinedItem> listExcelFieldAnnotationItem() {
        return excelFieldConfigDefinedItemList;
    }
}
