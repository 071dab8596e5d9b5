package io.gitee.ludii.excel.write.config.annotation;

/**
 * {@link ExcelWriteClass} 的适配接口
 */
public interface ExcelWriteClassAdapter extends ExcelWriteClass {
}
