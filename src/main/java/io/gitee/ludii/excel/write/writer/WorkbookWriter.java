/*
 * Owns one POI workbook, either created blank or loaded from a template stream, and writes it to a
 * caller-supplied output stream. The constructor picks the source, write serialises the whole
 * workbook, and close releases it. IO failures are logged and rethrown as ExcelException, except
 * in close.
 */
package io.gitee.ludii.excel.write.writer;

import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.support.WorkbookType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 工作簿写入器
 */
public class WorkbookWriter implements AutoCloseable {
    private final static Logger log = LoggerFactory.getLogger(WorkbookWriter.class);

    /**
     * 输出流
     */
    private final OutputStream outputStream;
    /**
     * 工作簿
     */
    private final Workbook workbook;

    /**
     * True when the workbook was loaded from a template rather than created blank.
     */
    private final boolean templateWriteModel;

    public WorkbookWriter(OutputStream outputStream, InputStream templateInputStream, WorkbookType workbookType) {
        this.outputStream = outputStream;
        if (templateInputStream == null) {
            try {
                // Passing true asks POI for an .xlsx workbook. Only an explicit XLS gives .xls, so
                // a null type yields .xlsx.
                this.workbook = WorkbookFactory.create(!WorkbookType.XLS.equals(workbookType));
                this.templateWriteModel = false;
            } catch (IOException e) {
                log.error("创建工作簿失败", e);
                throw new ExcelException("创建工作簿失败");
            }
        } else {
            try {
                // The template decides the format, and workbookType is ignored on this path.
                this.workbook = WorkbookFactory.create(templateInputStream);
                this.templateWriteModel = true;
            } catch (IOException e) {
                log.error("读取工作簿失败", e);
                throw new ExcelException("读取工作簿失败");
            }
        }

    }

    public void write() {
        try {
            workbook.write(outputStream);
        } catch (IOException e) {
            log.error("workbook写入输出流失败", e);
            throw new ExcelException("写入输出流失败");
        }
    }

    Workbook getWorkbook() {
        return workbook;
    }

    boolean isTemplateWriteModel() {
        return templateWriteModel;
    }

    @Override
    public void close() {
        try {
            this.workbook.close();
        } catch (IOException e) {
            log.error("关闭workbook失败", e);
        }
    }
}
