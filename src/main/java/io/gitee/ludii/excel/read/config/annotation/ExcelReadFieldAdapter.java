/*
 * Interface form of ExcelReadField that code can implement instead of writing the annotation.
 */
package io.gitee.ludii.excel.read.config.annotation;

public interface ExcelReadFieldAdapter extends ExcelReadField {
}
