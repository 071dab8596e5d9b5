/*
 * Entry point for writing: the static write methods fix the output target, chained calls add an
 * optional template and a format, and build turns these into a WorkbookWriter.
 * sheetWriterConfigMainDefinition hands this builder to a SheetWriterBuilder, whose own build
 * calls back into build here. A template opened from a file is closed right after the workbook is
 * read from it.
 */
package io.gitee.ludii.excel.write.writer;

import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.support.WorkbookType;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.util.IOUtils;

/**
 * 工作簿写入器构造器
 */
public class WorkbookWriterBuilder {
    private InputStream templateInputStream;
    private OutputStream outputStream;
    private WorkbookType workbookType;
    /**
     * Set when the template stream was opened here from a file, so build closes it once the
     * template is read.
     */
    private boolean closeTemplateInputStream;

    private WorkbookWriterBuilder() {

    }

    /**
     * The format comes from the file path, but a later workbookType call still overrides it.
     */
    public static WorkbookWriterBuilder write(String filePath) {
        File file = new File(filePath);
        WorkbookWriterBuilder workbookWriterBuilder = write(file);
        return workbookWriterBuilder.workbookType(WorkbookType.resolveByFilePath(filePath));
    }

    public static WorkbookWriterBuilder write(File outputFile) {
        try {
            // Opening the stream creates or truncates the file at once, before any workbook
            // exists.
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            return write(outputStream);
        } catch (FileNotFoundException e) {
            throw new ExcelException("不存在的文件" + outputFile.getAbsolutePath());
        }
    }

    public static WorkbookWriterBuilder write(OutputStream outputStream) {
        WorkbookWriterBuilder workbookWriterBuilder = new WorkbookWriterBuilder();
        workbookWriterBuilder.outputStream = outputStream;
        return workbookWriterBuilder;
    }

    public WorkbookWriterBuilder withTemplate(String templateFilePath) {
        return withTemplate(new File(templateFilePath));
    }

    public WorkbookWriterBuilder withTemplate(File templateFile) {
        try {
            // The stream is opened now and closed by build.
            FileInputStream fileInputStream = new FileInputStream(templateFile);
            this.closeTemplateInputStream = true;
            return withTemplate(fileInputStream);
        } catch (FileNotFoundException e) {
            throw new ExcelException("不存在的文件" + templateFile.getAbsolutePath());
        }
    }

    /**
     * Does not change the close flag, so build closes a stream passed directly here only if a file
     * template had already set the flag.
     */
    public WorkbookWriterBuilder withTemplate(InputStream templateInputStream) {
        this.templateInputStream = templateInputStream;
        return this;
    }

    public WorkbookWriterBuilder workbookType(WorkbookType workbookType) {
        this.workbookType = workbookType;
        return this;
    }

    public WorkbookWriter build() {
        try {
            return new WorkbookWriter(outputStream, templateInputStream, workbookType);
        } finally {
            if (closeTemplateInputStream) {
                IOUtils.closeQuietly(templateInputStream);
            }
        }
    }

    /**
     * Starts the per-sheet configuration. The returned builder keeps a reference to this one and
     * builds the workbook from it.
     */
    public <T> SheetWriterBuilder<T> sheetWriterConfigMainDefinition(SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition) {
        return new SheetWriterBuilder<>(this, sheetWriterConfigMainDefinition);
    }
}
