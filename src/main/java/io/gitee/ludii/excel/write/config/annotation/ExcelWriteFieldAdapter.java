package io.gitee.ludii.excel.write.config.annotation;

/**
 * {@link ExcelWriteField} 的适配接口
 */
public interface ExcelWriteFieldAdapter extends ExcelWriteField {
}
