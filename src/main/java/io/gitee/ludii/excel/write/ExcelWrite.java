package io.gitee.ludii.excel.write;

import io.gitee.ludii.excel.write.writer.WorkbookWriterBuilder;

import java.io.File;
import java.io.OutputStream;

/**
 * excel写门面操作类
 */
public class ExcelWrite {
    /**
     * 写入文件路径
     * @param filePath 文件路径
     * @return workbookWriterBuilder
     */
    public static WorkbookWriterBuilder write(String filePath) {
        // All three entry points only delegate to WorkbookWriterBuilder, so output-target handling
        // lives there and this class holds no state.
        return WorkbookWriterBuilder.write(filePath);
    }

    /**
     * 写入文件
     * @param file     文件
     * @return workbookWriterBuilder
     */
    public static WorkbookWriterBuilder write(File file) {
        return WorkbookWriterBuilder.write(file);
    }

    /**
     * 流写文件
     * @param outputStream 输出流
     * @return workbookWriterBuilder
     */
    public static WorkbookWriterBuilder write(OutputStream outputStream) {
        return WorkbookWriterBuilder.write(outputStream);
    }
}
