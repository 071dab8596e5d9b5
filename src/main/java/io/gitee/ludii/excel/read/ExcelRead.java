/*
 * Static entry points that start reading a workbook from a path, a file or a stream. Each
 * delegates to the matching WorkbookReaderBuilder factory and returns that builder for further
 * setup.
 */
package io.gitee.ludii.excel.read;

import io.gitee.ludii.excel.read.reader.WorkbookReaderBuilder;

import java.io.File;
import java.io.InputStream;

public class ExcelRead {

    public static WorkbookReaderBuilder read(String filePath){
        return WorkbookReaderBuilder.read(filePath);
    }

    public static WorkbookReaderBuilder read(File file){
        return WorkbookReaderBuilder.read(file);
    }

    public static WorkbookReaderBuilder read(InputStream inputStream){
        return WorkbookReaderBuilder.read(inputStream);
    }

}
