/*
 * Builds the import configuration for a target class from its annotations. The class-level
 * ExcelImportParseMode chooses the parse mode, and sort is used when it is absent. Each ExcelField
 * on fields and declared methods, single or inside ExcelFields, becomes an
 * ExcelFieldConfigDefinedItem if its type is ALL or the requested type. When groups were given, it
 * must also share at least one of them. Items are listed with all fields first, then methods.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.annotation.ExcelField;
import io.gitee.ludii.excel.annotation.ExcelFields;
import io.gitee.ludii.excel.annotation.ExcelImportParseMode;
import io.gitee.ludii.excel.utils.ExcelUtils;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 注解解析
 * @param <E> 对象类型
 */
public class AnnotationExcelFieldConfigParse<E> implements ExcelFieldConfigParse<E> {

    /**
     * The class whose annotations are read and whose type the returned configuration carries.
     */
    private final Class<E> itemClazz;

    /**
     * Empty when no groups are passed; an empty or null array turns group filtering off.
     */
    private final String[] groups;

    public AnnotationExcelFieldConfigParse(Class<E> itemClazz, String... groups) {
        this.itemClazz = itemClazz;
        this.groups = groups;
    }


    @Override
    public ExcelImportConfigDefined<E> getExcelImportConfigDefined() {
        final ExcelFieldParseMode excelFieldParseMode = getExcelFieldParseMode(itemClazz);
        // Always asks for IMPORT, so annotations whose type is neither IMPORT nor ALL are dropped.
        final List<ExcelFieldConfigDefinedItem> excelFieldConfigDefinedItemList = getDataClazzAnnotationItemList(itemClazz, ExcelField.Type.IMPORT, groups);
        return new DefaultExcelImportConfigDefined<>(itemClazz, excelFieldParseMode, excelFieldConfigDefinedItemList);
    }

    private ExcelFieldParseMode getExcelFieldParseMode(Class<?> clazz) {
        ExcelImportParseMode excelImportParseMode = clazz.getAnnotation(ExcelImportParseMode.class);
        if (excelImportParseMode != null) {
            return excelImportParseMode.parseMode();
        }

        // ExcelImportParseMode is not marked Inherited, so one placed on a superclass is not found
        // by getAnnotation.
        return ExcelFieldParseMode.sort;
    }

    /**
     * 获取 Excel 注解属性列表
     * @param listItemClazz 数据项类
     * @param type 导入导出类型
     * @param groups 所属组别
     * @return Excel 注解属性列表
     */
    public List<ExcelFieldConfigDefinedItem> getDataClazzAnnotationItemList(Class<E> listItemClazz, ExcelField.Type type, String... groups) {
        List<ExcelFieldConfigDefinedItem> annotationList = new ArrayList<>();
        Field[] declaredFields = ExcelUtils.getAllDeclaredFields(listItemClazz);
        for (final Field field : declaredFields) {
            List<ExcelField> excelFieldList = getAnnotationExcelField(field);
            for (final ExcelField excelField : excelFieldList) {
                AnnotationExcelFieldDefined annotationExcelFieldDefined = new AnnotationExcelFieldDefined(excelField);
                addAnnotation(annotationList, annotationExcelFieldDefined, field, type, groups);
            }
        }

        // getDeclaredMethods returns only methods declared on this class itself, private ones
        // included, and no inherited ones.
        Method[] declaredMethods = listItemClazz.getDeclaredMethods();
        for (final Method method : declaredMethods) {
            List<ExcelField> excelFieldList = getAnnotationExcelField(method);
            for (final ExcelField excelField : excelFieldList) {
                AnnotationExcelFieldDefined annotationExcelFieldDefined = new AnnotationExcelFieldDefined(excelField);
                addAnnotation(annotationList, annotationExcelFieldDefined, method, type, groups);
            }
        }

        this.validatedAnnotationList(annotationList);
        return annotationList;
    }

    private List<ExcelField> getAnnotationExcelField(AnnotatedElement annotatedElement) {
        List<ExcelField> excelFieldList = new ArrayList<>();

        // Both forms are collected, the container's entries first and then a directly placed
        // ExcelField, so one member can yield several items.
        ExcelFields excelFields = annotatedElement.getAnnotation(ExcelFields.class);
        if (excelFields != null) {
            Collections.addAll(excelFieldList, excelFields.value());
        }

        ExcelField excelField = annotatedElement.getAnnotation(ExcelField.class);
        if (excelField != null) {
            excelFieldList.add(excelField);
        }

        return excelFieldList;
    }

    private void addAnnotation(List<ExcelFieldConfigDefinedItem> annotationList, ExcelFieldDefined excelField,
                               Field field, ExcelField.Type excelFieldType, String... groups) {
        if (excelField == null) {
            return;
        }

        // When IMPORT is requested, an annotation typed ALL or IMPORT is kept and any other type
        // is skipped.
        if (!ExcelField.Type.ALL.equals(excelField.type()) && !excelFieldType.equals(excelField.type())) {
            return;
        }

        // With no groups requested, every matching annotation is kept regardless of the groups it
        // declares.
        if (groups == null || groups.length == 0) {
            ExcelFieldConfigDefinedItem excelFieldConfigDefinedItem = new ExcelFieldConfigDefinedItem(excelField, field);
            annotationList.add(excelFieldConfigDefinedItem);
            return;
        }

        // 属于分组内
        boolean inGroup = false;
        // At most one item is added per annotation because inGroup ends the outer loop after the
        // first match; groups {a,b} against annotation groups {b,a} add one item.
        for (String group : groups) {
            if (inGroup) {
                break;
            }

            for (String excelFieldGroup : excelField.groups()) {
                // An annotation that declares no groups never matches once groups were requested.
                if (ExcelUtils.equals(group, excelFieldGroup)) {
                    inGroup = true;
                    ExcelFieldConfigDefinedItem excelFieldConfigDefinedItem = new ExcelFieldConfigDefinedItem(excelField, field);
                    annotationList.add(excelFieldConfigDefinedItem);
                    break;
                }
            }
        }
    }

    /**
     * Applies the same rules as the Field overload, but the item records the method instead of a
     * field.
     */
    private void addAnnotation(List<ExcelFieldConfigDefinedItem> annotationList, ExcelFieldDefined excelField,
                               Method method, ExcelField.Type excelFieldType, String... groups) {
        if (excelField == null) {
            return;
        }

        if (!ExcelField.Type.ALL.equals(excelField.type()) && !excelFieldType.equals(excelField.type())) {
            return;
        }

        if (groups == null || groups.length == 0) {
            ExcelFieldConfigDefinedItem excelFieldConfigDefinedItem = new ExcelFieldConfigDefinedItem(excelField, method);
            annotationList.add(excelFieldConfigDefinedItem);
            return;
        }

        // 属于分组内
        boolean inGroup = false;
        for (String group : groups) {
            if (inGroup) {
                break;
            }

            for (String excelFieldGroup : excelField.groups()) {
                if (ExcelUtils.equals(group, excelFieldGroup)) {
                    inGroup = true;
                    ExcelFieldConfigDefinedItem excelFieldConfigDefinedItem = new ExcelFieldConfigDefinedItem(excelField, method);
                    annotationList.add(excelFieldConfigDefinedItem);
                    break;
                }
            }
        }
    }

    private void validatedAnnotationList(List<ExcelFieldConfigDefinedItem> annotationList) {
    }

}
