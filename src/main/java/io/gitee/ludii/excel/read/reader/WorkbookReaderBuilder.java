/*
 * Entry point of the reading API. A static read method captures the input, and ignoreEmptyRow
 * defaults to true. A sheetReaderConfigMainDefinition call hands this builder to a
 * SheetReaderBuilder, whose build calls back into build here to open the workbook. The mapping
 * config is either passed in or parsed from the annotations on a class.
 */
package io.gitee.ludii.excel.read.reader;

import io.gitee.ludii.excel.annotation.DefaultReadFieldAnnotationConfigParser;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigMainDefinition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.poi.util.IOUtils;

public class WorkbookReaderBuilder {
    private InputStream inputStream;
    private boolean ignoreEmptyRow = true;
    /**
     * Set when the stream was opened here from a file, so build closes it once the workbook is read.
     */
    private boolean closeInputStream;

    /**
     * The path is turned into a File, so a relative path resolves against the working directory.
     */
    public static WorkbookReaderBuilder read(String filePath) {
        return read(new File(filePath));
    }

    public static WorkbookReaderBuilder read(File file) {
        try {
            // The stream opened here is closed by build. A missing file becomes an
            // ExcelException that does not carry the original cause.
            FileInputStream fileInputStream = new FileInputStream(file);
            WorkbookReaderBuilder workbookReaderBuilder = read(fileInputStream);
            workbookReaderBuilder.closeInputStream = true;
            return workbookReaderBuilder;
        } catch (FileNotFoundException fileNotFoundException) {
            throw new ExcelException("不存在的文件");
        }
    }

    /**
     * A stream passed in here is owned by the caller and is not closed by build.
     */
    public static WorkbookReaderBuilder read(InputStream inputStream) {
        WorkbookReaderBuilder workbookReaderBuilder = new WorkbookReaderBuilder();
        workbookReaderBuilder.inputStream = inputStream;
        return workbookReaderBuilder;
    }

    public WorkbookReaderBuilder ignoreEmptyRow(boolean ignoreEmptyRow) {
        this.ignoreEmptyRow = ignoreEmptyRow;
        return this;
    }

    /**
     * The finally block closes a stream opened from a file whether or not the workbook opened, so
     * a failed open still releases the file; streams from the caller stay open.
     */
    protected WorkbookReader build() {
        try {
            return new WorkbookReader(inputStream, ignoreEmptyRow);
        } finally {
            if (closeInputStream) {
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    public <T> SheetReaderBuilder<T> sheetReaderConfigMainDefinition(SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition) {
        return new SheetReaderBuilder<>(this, sheetReaderConfigMainDefinition);
    }

    /**
     * Each call parses the class's annotations with a new parser instance to produce the config.
     */
    public <T> SheetReaderBuilder<T> sheetReaderConfigMainDefinition(Class<T> clazz) {
        DefaultReadFieldAnnotationConfigParser defaultReadFieldAnnotationConfigParser = new DefaultReadFieldAnnotationConfigParser();
        return new SheetReaderBuilder<>(this, defaultReadFieldAnnotationConfigParser.parse(clazz));
    }

}
