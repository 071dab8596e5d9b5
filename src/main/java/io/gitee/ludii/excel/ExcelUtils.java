/*
 * Static entry points for reading and writing Excel workbooks from a file path, a File or a
 * stream. Each method only passes its argument to ExcelRead or ExcelWrite and returns the builder
 * that call creates. Sheet configuration and the reading or writing itself are then done through
 * that reader or writer builder.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.read.ExcelRead;
import io.gitee.ludii.excel.read.reader.WorkbookReaderBuilder;
import io.gitee.ludii.excel.write.ExcelWrite;
import io.gitee.ludii.excel.write.writer.WorkbookWriterBuilder;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * excel 读写工具类
 *
 */
public abstract class ExcelUtils {

    /**
     * excel文件读
     */
    public static WorkbookReaderBuilder read(String filePath) {
        return ExcelRead.read(filePath);
    }

    /**
     * excel文件读
     */
    public static WorkbookReaderBuilder read(File file) {
        return ExcelRead.read(file);
    }

    /**
     * excel文件读
     */
    public static WorkbookReaderBuilder read(InputStream inputStream) {
        return ExcelRead.read(inputStream);
    }

    /**
     * excel文件写
     */
    public static WorkbookWriterBuilder write(String filePath) {
        return ExcelWrite.write(filePath);
    }

    /**
     * excel文件写
     */
    public static WorkbookWriterBuilder write(File file) {
        return ExcelWrite.write(file);
    }

    /**
     * excel文件写
     */
    public static WorkbookWriterBuilder write(OutputStream outputStream) {
        return ExcelWrite.write(outputStream);
    }

}
