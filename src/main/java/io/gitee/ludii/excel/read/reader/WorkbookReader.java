/*
 * Opens a POI Workbook from a stream and keeps it together with the empty-row flag and one formula
 * evaluator, which each SheetReader built on it uses through its CellReader. close closes the
 * workbook and only logs an IOException, so closing does not throw it.
 */
package io.gitee.ludii.excel.read.reader;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkbookReader implements AutoCloseable {
    private static final Logger log = LoggerFactory.getLogger(WorkbookReader.class);
    private final Workbook workbook;
    private final boolean ignoreEmptyRow;
    private final FormulaEvaluator formulaEvaluator;

    /**
     * WorkbookFactory picks the workbook format from the stream's content. Encrypted or unreadable
     * input is logged and rethrown as ExcelException, and no reader is created.
     */
    public WorkbookReader(InputStream inputStream, boolean ignoreEmptyRow) {
        try {
            this.workbook = WorkbookFactory.create(inputStream);
        } catch (EncryptedDocumentException | IOException exception) {
            log.error("打开文档报错", exception);
            throw new ExcelException(exception);
        }
        this.ignoreEmptyRow = ignoreEmptyRow;
        // Created once after the workbook opens and shared by every sheet reader for formula
        // cells.
        formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
    }

    Workbook getWorkbook() {
        return workbook;
    }

    boolean isIgnoreEmptyRow() {
        return ignoreEmptyRow;
    }

    FormulaEvaluator getFormulaEvaluator() {
        return formulaEvaluator;
    }


    @Override
    public void close() {
        try {
            workbook.close();
        } catch (IOException e) {
            log.error("关闭工作簿失败", e);
        }
    }
}
