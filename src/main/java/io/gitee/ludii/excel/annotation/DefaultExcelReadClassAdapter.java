/*
 * Lets a class annotated with the combined ExcelClass be handled wherever an ExcelReadClass is
 * expected. Each read attribute is fetched from the wrapped ExcelClass on every call.
 * annotationType reports ExcelReadClass, so callers treat the adapter as that annotation.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadClass;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadClassAdapter;

import java.lang.annotation.Annotation;

/**
 * ExcelClass 兼容适配器
 */
public  class DefaultExcelReadClassAdapter implements ExcelReadClassAdapter {

    private final ExcelClass excelClass;

    public DefaultExcelReadClassAdapter(ExcelClass excelClass) {
        this.excelClass = excelClass;
    }

    @Override
    public int dataRowStartIndex() {
        return excelClass.dataRowStartIndex();
    }

    @Override
    public int dataColumnStartIndex() {
        return excelClass.dataColumnStartIndex();
    }

    @Override
    public SheetHeadModel sheetHeadModel() {
        return excelClass.sheetHeadModel();
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // ExcelClass carries ExcelReadClass as a meta-annotation, so this yields
        // ExcelReadClass.class rather than ExcelClass.class.
        return excelClass.annotationType().getAnnotation(ExcelReadClass.class).annotationType();
    }
}
