/*
 * Interface form of ExcelReadClass that code can implement instead of declaring the annotation.
 */
package io.gitee.ludii.excel.read.config.annotation;

public interface ExcelReadClassAdapter extends ExcelReadClass {
}
