/*
 * Exposes an ExcelClass annotation through the ExcelWriteClass interface, so the write parser uses
 * one code path for both annotations. Every attribute, including the title and the row and font
 * heights, is read from the wrapped ExcelClass on each call. When those values are not set on the
 * class, the ExcelClass defaults apply: title row 30, title font 16, head row 20 and head font 13.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteClass;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteClassAdapter;

import java.lang.annotation.Annotation;

/**
 * 兼容ExcelClass
 */
public class DefaultExcelWriteClassAdapter implements ExcelWriteClassAdapter {
    private final ExcelClass excelClass;

    public DefaultExcelWriteClassAdapter(ExcelClass excelClass) {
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
    public String title() {
        return excelClass.title();
    }

    @Override
    public int titleRowHeight() {
        return excelClass.titleRowHeight();
    }

    @Override
    public int titleFontHeight() {
        return excelClass.titleFontHeight();
    }

    @Override
    public int headRowHeight() {
        return excelClass.headRowHeight();
    }

    @Override
    public int headFontHeight() {
        return excelClass.headFontHeight();
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // ExcelClass is meta-annotated with ExcelWriteClass, so this returns
        // ExcelWriteClass.class.
        return excelClass.annotationType().getAnnotation(ExcelWriteClass.class).annotationType();
    }
}
