/*
 * Supplies the import configuration, which DefaultExcelImportParse fetches once and caches.
 */
package io.gitee.ludii.excel.parse;

/**
 * 定义Excel导入时如何定义配置
 */
public interface ExcelFieldConfigParse<E> {

    ExcelImportConfigDefined<E> getExcelImportConfigDefined();
}
