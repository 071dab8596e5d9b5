/*
 * Opens a workbook from a stream with Apache POI and selects one sheet by index or by name. It
 * exposes that sheet, a formula evaluator built for the workbook and the first data-row index
 * through the abstract hooks of AbstractExcelImportCellValueReader. The reader owns the workbook:
 * a missing sheet closes it before an ExcelException is thrown, and close releases it once reading
 * is done.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.IOUtils;

/**
 * 默认的excel导入单元格数据读取实现
 */
public class DefaultExcelImportCellValueReader extends AbstractExcelImportCellValueReader {
    private final Workbook workbook;
    private final Sheet sheet;
    private final FormulaEvaluator formulaEvaluator;
    private final int dataRowStartIndex;

    /**
     * @param inputStream 文件输入流
     */
    public DefaultExcelImportCellValueReader(InputStream inputStream) {
        // Uses data row start index 0 and sheet index 0.
        this(inputStream, 0, 0);
    }

    /**
     * @param inputStream          文件输入流
     * @param dataRowStartIndex 数据行起始下标位置
     */
    public DefaultExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex) {
        this(inputStream, dataRowStartIndex, 0);
    }


    /**
     * @param inputStream            文件输入流
     * @param dataRowStartIndex   数据行起始下标位置
     * @param sheetIndex             所要获取数据的表单下标（从0开始）
     */
    public DefaultExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex, int sheetIndex) {
        try {
            // An encrypted document or an I/O error is logged and rethrown wrapped in
            // ExcelException, so callers only see that exception type for these failures.
            workbook = WorkbookFactory.create(inputStream);
        } catch (EncryptedDocumentException | IOException exception) {
            log.error("打开文档报错", exception);
            throw new ExcelException(exception);
        }

        this.dataRowStartIndex = dataRowStartIndex;
        // getSheetAt throws for an index out of range, so such an index is checked first.
        sheet = sheetIndex >= 0 && sheetIndex < workbook.getNumberOfSheets() ? workbook.getSheetAt(sheetIndex) : null;
        // The workbook is closed here because this object is never returned, so nothing could call
        // close on it later. Example: sheetIndex 3 in a two-sheet workbook gives null, which
        // closes the workbook and throws.
        if (sheet == null) {
            IOUtils.closeQuietly(workbook);
            throw new ExcelException(String.format("下标为%s的工作表不存在", sheetIndex));
        }

        // One evaluator is created per reader and serves every cell of this workbook.
        formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
    }

    /**
     * @param inputStream            文件输入流
     * @param dataRowStartIndex   数据行起始下标位置
     * @param sheetName              所要获取数据的表单名称
     */
    public DefaultExcelImportCellValueReader(InputStream inputStream, int dataRowStartIndex, String sheetName) {
        try {
            workbook = WorkbookFactory.create(inputStream);
        } catch (EncryptedDocumentException | IOException exception) {
            log.error("打开文档报错", exception);
            throw new ExcelException(exception);
        }

        this.dataRowStartIndex = dataRowStartIndex;
        // getSheet returns null for an unknown name, and the check below turns that into an
        // ExcelException after closing the workbook.
        sheet = workbook.getSheet(sheetName);
        if (sheet == null) {
            IOUtils.closeQuietly(workbook);
            throw new ExcelException(String.format("%s工作表不存在", sheetName));
        }

        formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
    }

    @Override
    protected Sheet getSheet() {
        return sheet;
    }

    /**
     * 数据行起始下标
     *
     * @return 数据开始行下标
     */
    @Override
    protected int getDataRowStartIndex() {
        return dataRowStartIndex;
    }

    @Override
    protected FormulaEvaluator getFormulaEvaluator() {
        return formulaEvaluator;
    }

    @Override
    public void close() throws Exception {
        if (workbook != null) {
            workbook.close();
        }
    }
}
