/*
 * Exposes an ExcelField annotation through the ExcelReadField interface so the read parser can
 * handle both the same way. Title, sort, the ignore flag and the converter class come straight
 * from the wrapped ExcelField. annotationType is taken from the ExcelReadField meta-annotation on
 * ExcelField's type.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadField;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadFieldAdapter;

import java.lang.annotation.Annotation;

/**
 * ExcelField 兼容适配
 */
public  class DefaultExcelReadFieldAdapter implements ExcelReadFieldAdapter {

    private final ExcelField excelField;

    public DefaultExcelReadFieldAdapter(ExcelField excelField) {
        this.excelField = excelField;
    }


    @Override
    public String title() {
        return excelField.title();
    }

    @Override
    public long sort() {
        return excelField.sort();
    }

    @Override
    public boolean ignore() {
        return excelField.ignore();
    }

    @Override
    public Class<? extends ReadConverter<?>> readConverterClazz() {
        return excelField.readConverterClazz();
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Reports ExcelReadField as the type, not ExcelField, so code that checks annotationType
        // sees the read annotation.
        return excelField.annotationType().getAnnotation(ExcelReadField.class).annotationType();
    }
}
