/*
 * Adapts an ExcelField annotation to the ExcelFieldDefined interface, so the import code reads
 * field settings through one interface whatever their source. Each accessor returns the matching
 * annotation attribute unchanged.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.annotation.ExcelField;
import io.gitee.ludii.excel.handler.TypeHandler;

/**
 * 基于{@link ExcelField}注解进行实现
 */
public class AnnotationExcelFieldDefined implements ExcelFieldDefined {
    /**
     * The annotation is held as given and is the only source for every accessor below.
     */
    private final ExcelField excelField;

    public AnnotationExcelFieldDefined(ExcelField excelField) {
        this.excelField = excelField;
    }

    @Override
    public String attrName() {
        return this.excelField.attrName();
    }

    @Override
    public String title() {
        return this.excelField.title();
    }

    @Override
    public ExcelField.Type type() {
        return this.excelField.type();
    }

    @Override
    public ExcelField.Align align() {
        return this.excelField.align();
    }

    @Override
    public int width() {
        return this.excelField.width();
    }

    @Override
    public int words() {
        return this.excelField.words();
    }

    @Override
    public int sort() {
        return this.excelField.sort();
    }

    @Override
    public int column() {
        return this.excelField.column();
    }

    @Override
    public String dictType() {
        return this.excelField.dictType();
    }

    /**
     * The handler class is read from the annotation's fieldType attribute.
     * DefaultCellValueTransform treats null or VoidTypeHandler as meaning no explicit handler.
     */
    @Override
    public Class<? extends TypeHandler<?>> typeHandler() {
        return this.excelField.fieldType();
    }

    @Override
    public String dataFormat() {
        return this.excelField.dataFormat();
    }

    @Override
    public String[] groups() {
        return this.excelField.groups();
    }
}
