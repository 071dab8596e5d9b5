/*
 * Implements every ExcelImport overload as one pipeline: a subclass-supplied reader pulls cell
 * values from the stream, and a subclass-supplied config parse describes the target class. A
 * DefaultExcelImportParse built from both, plus the shared CellValueTransform, produces the row
 * objects. The sheet-index and sheet-name overloads differ only in which reader factory they call.
 * The shorter overloads delegate with zero defaults. Once parsing has started, the reader is
 * closed whether it succeeds or throws.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.parse.CellValueTransform;
import io.gitee.ludii.excel.parse.DefaultExcelImportParse;
import io.gitee.ludii.excel.parse.ExcelFieldConfigParse;
import io.gitee.ludii.excel.parse.ExcelImportCellValueReader;

import java.io.InputStream;
import java.util.List;

public abstract class AbstractExcelImport implements ExcelImport {

    /**
     * Handed to each DefaultExcelImportParse this instance builds; subclasses can change what is
     * used by overriding getCellValueTransform.
     */
    private final CellValueTransform cellValueTransform;

    protected AbstractExcelImport(CellValueTransform cellValueTransform) {
        this.cellValueTransform = cellValueTransform;
    }

    @Override
    public <E> List<E> listData(InputStream inputStream, Class<E> clazz) throws Exception {
        // Uses sheet index 0 and a dataRowStartIndex of 0.
        return listData(inputStream, clazz, 0, 0);
    }

    @Override
    public <E> List<E> listData(InputStream inputStream, Class<E> clazz, int dataRowStartIndex) throws Exception {
        // Delegates with sheetIndex 0.
        return listData(inputStream, clazz, dataRowStartIndex, 0);
    }

    @Override
    public <E> List<E> listData(InputStream inputStream, Class<E> clazz, int dataRowStartIndex, int sheetIndex) throws Exception {
        final ExcelImportCellValueReader excelImportCellValueReader = getExcelImportCellValueReader(inputStream, dataRowStartIndex, sheetIndex);
        final ExcelFieldConfigParse<E> excelFieldConfigParse = getExcelFieldConfigParse(clazz);
        return listData(excelImportCellValueReader, excelFieldConfigParse);
    }

    @Override
    public <E> List<E> listData(InputStream inputStream, Class<E> clazz, int dataRowStartIndex, String sheetName) throws Exception {
        final ExcelImportCellValueReader excelImportCellValueReader = getExcelImportCellValueReader(inputStream, dataRowStartIndex, sheetName);
        final ExcelFieldConfigParse<E> excelFieldConfigParse = getExcelFieldConfigParse(clazz);
        return listData(excelImportCellValueReader, excelFieldConfigParse);
    }

    /**
     * Public so callers can pass their own reader and config parse; the finally block closes the
     * reader even when listData throws, so the reader cannot be reused after this call.
     */
    public <E> List<E> listData(ExcelImportCellValueReader excelImportCellValueReader, ExcelFieldConfigParse<E> excelFieldConfigParse) throws Exception {
        final DefaultExcelImportParse<E> importParse = new DefaultExcelImportParse<>(excelImportCellValueReader, excelFieldConfigParse, getCellValueTransform());
        try {
            return importParse.listData();
        } finally {
            excelImportCellValueReader.close();
        }
    }

    protected abstract ExcelImportCellValueReader getExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex, int sheetIndex);

    protected abstract ExcelImportCellValueReader getExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex, String sheetName);

    protected abstract <E> ExcelFieldConfigParse<E> getExcelFieldConfigParse(Class<E> clazz);

    /**
     * Called once per listData call, when the DefaultExcelImportParse is constructed.
     */
    protected CellValueTransform getCellValueTransform() {
        return cellValueTransform;
    }

}
