/*
 * Wires the import pipeline to concrete parts: DefaultExcelImportCellValueReader reads the stream
 * by sheet index or name, and AnnotationExcelFieldConfigParse reads the target class's
 * annotations. A DefaultCellValueTransform is used unless another transform is passed in.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.parse.AnnotationExcelFieldConfigParse;
import io.gitee.ludii.excel.parse.CellValueTransform;
import io.gitee.ludii.excel.parse.DefaultCellValueTransform;
import io.gitee.ludii.excel.parse.DefaultExcelImportCellValueReader;
import io.gitee.ludii.excel.parse.ExcelFieldConfigParse;
import io.gitee.ludii.excel.parse.ExcelImportCellValueReader;

import java.io.InputStream;

/**
 * 默认 Excel 导入实现
 */
public class DefaultExcelImport extends AbstractExcelImport {

    public DefaultExcelImport() {
        super(new DefaultCellValueTransform());
    }

    /**
     * Lets callers replace the value conversion while keeping the default reader and annotation
     * parse.
     */
    public DefaultExcelImport(CellValueTransform cellValueTransform) {
        super(cellValueTransform);
    }

    @Override
    protected ExcelImportCellValueReader getExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex, int sheetIndex) {
        return new DefaultExcelImportCellValueReader(inputStream, dataRowStartIndex, sheetIndex);
    }

    @Override
    protected ExcelImportCellValueReader getExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex, String sheetName) {
        return new DefaultExcelImportCellValueReader(inputStream, dataRowStartIndex, sheetName);
    }

    @Override
    protected <E> ExcelFieldConfigParse<E> getExcelFieldConfigParse(Class<E> clazz) {
        // No groups are passed, so the config parse keeps matching annotated members whatever
        // groups they declare.
        return new AnnotationExcelFieldConfigParse<>(clazz);
    }

}
