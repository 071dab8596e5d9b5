/*
 * Presents an ExcelField annotation as an ExcelWriteField so the write parser can accept either
 * one. Cell type, format pattern, sort, the ignore flag and the write converter class are passed
 * through from the wrapped ExcelField unchanged. The parser later treats the EMPTY cell type and
 * NoneWriteConverter as not set.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteField;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteFieldAdapter;

import java.lang.annotation.Annotation;

/**
 * 兼容@ExcelField
 */
public class DefaultExcelWriteFieldAdapter implements ExcelWriteFieldAdapter {
    private final ExcelField excelField;

    public DefaultExcelWriteFieldAdapter(ExcelField excelField) {
        this.excelField = excelField;
    }

    @Override
    public String title() {
        return excelField.title();
    }

    @Override
    public CellDataTypeEnum excelType() {
        return excelField.excelType();
    }

    @Override
    public String dataFormatPattern() {
        return excelField.dataFormatPattern();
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
    public Class<? extends WriteConverter<?>> writeConverterClazz() {
        return excelField.writeConverterClazz();
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Taken from the ExcelWriteField meta-annotation on ExcelField's type, so the adapter
        // reports itself as an ExcelWriteField.
        return excelField.annotationType().getAnnotation(ExcelWriteField.class).annotationType();
    }
}
