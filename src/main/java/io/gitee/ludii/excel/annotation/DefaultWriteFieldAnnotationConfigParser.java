/*
 * Builds the write configuration for a sheet from an annotated model class: class-level layout
 * settings plus one column item per mapped property, ordered by sort. ExcelWriteClass and
 * ExcelWriteField are read directly, while the combined ExcelClass and ExcelField are read through
 * adapters. The split annotation takes precedence when both are present. Fields are visited before
 * getter and setter methods, and a set of property names shared by both passes rejects a property
 * configured twice.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.converts.NoneWriteConverter;
import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteClass;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteField;
import io.gitee.ludii.excel.write.config.annotation.WriteFieldAnnotationConfigParser;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigItemDefinition;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * excel 写模型注解配置解析
 *
 */
public class DefaultWriteFieldAnnotationConfigParser implements WriteFieldAnnotationConfigParser {

    private static final Logger log = LoggerFactory.getLogger(DefaultWriteFieldAnnotationConfigParser.class);
    /**
     * setter前缀
     */
    private static final String SETTER_PREFIX = "set";
    /**
     * getter前缀
     */
    private static final String GETTER_PREFIX = "get";

    @Override
    public <T> SheetWriterConfigMainDefinition<T> parse(Class<T> clazz) {
        SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition = new SheetWriterConfigMainDefinition<>();
        sheetWriterConfigMainDefinition.setClazz(clazz);

        // When neither ExcelWriteClass nor ExcelClass is present, none of the layout values are
        // set and the definition keeps its own defaults.
        ExcelWriteClass excelWriteClass = getExcelWriteClass(clazz);
        if (excelWriteClass != null) {
            sheetWriterConfigMainDefinition.setDataRowStartIndex(excelWriteClass.dataRowStartIndex());
            sheetWriterConfigMainDefinition.setDataColumnStartIndex(excelWriteClass.dataColumnStartIndex());
            sheetWriterConfigMainDefinition.setSheetHeadModel(excelWriteClass.sheetHeadModel());
            sheetWriterConfigMainDefinition.setTitle(excelWriteClass.title());
            sheetWriterConfigMainDefinition.setTitleRowHeight(excelWriteClass.titleRowHeight());
            sheetWriterConfigMainDefinition.setTitleFontHeight(excelWriteClass.titleFontHeight());
            sheetWriterConfigMainDefinition.setHeadRowHeight(excelWriteClass.headRowHeight());
            sheetWriterConfigMainDefinition.setHeadFontHeight(excelWriteClass.headFontHeight());
        }
        List<SheetWriterConfigItemDefinition<?>> itemDefinitionList = new ArrayList<>();
        Field[] fields = CommonUtils.getAllDeclaredFields(clazz);
        // 字段名称
        Set<String> fieldNameSet = new TreeSet<>();
        // Ignored or unannotated fields add neither an item nor a name, so they do not conflict
        // with an annotated accessor for the same property.
        for (Field field : fields) {
            ExcelWriteField excelWriteField = getExcelWriteField(field);
            if (excelWriteField != null && !excelWriteField.ignore()) {
                fieldNameSet.add(field.getName());
                Class<?> fieldType = field.getType();
                // The item is created from the property's Java type, which is why that type must
                // be known before the item is built.
                SheetWriterConfigItemDefinition<?> itemDefinition = SheetWriterConfigItemDefinition.newInstance(fieldType);
                itemDefinition.setTitle(excelWriteField.title());
                itemDefinition.setFieldName(field.getName());
                // EMPTY stands for no explicit cell type, so in that case setExcelType is skipped
                // and the item keeps whatever newInstance gave it.
                if (!CellDataTypeEnum.EMPTY.equals(excelWriteField.excelType())) {
                    itemDefinition.setExcelType(excelWriteField.excelType());
                }
                // The format pattern is copied in every case, with no check for a default value.
                itemDefinition.setDataFormatPattern(excelWriteField.dataFormatPattern());
                Class<? extends WriteConverter<?>> writeConverterClazz = excelWriteField.writeConverterClazz();
                // NoneWriteConverter means no converter was chosen, so the item's converter class
                // stays unset.
                if (!writeConverterClazz.equals(NoneWriteConverter.class)) {
                    itemDefinition.setWriteConverterClazz(writeConverterClazz);
                }
                itemDefinition.setSort(excelWriteField.sort());
                itemDefinitionList.add(itemDefinition);
            }
        }
        Method[] methods = CommonUtils.getAllDeclaredMethods(clazz);
        for (Method method : methods) {
            // Name and duplicate checks come before the ignore flag. Even an ignored annotation on
            // a method must therefore sit on a valid getter or setter.
            ExcelWriteField excelWriteField = getExcelWriteField(method);
            if (excelWriteField == null) {
                continue;
            }
            String methodName = method.getName();

            // 若是属于非标准类的命名(除了get/set这种命令)方法上注解了@ExcelWriteField，
            // 要求说注解只能放在get或者set方法上
            if (methodName.length() <= 3 || (!methodName.startsWith(GETTER_PREFIX) && !methodName.startsWith(SETTER_PREFIX))) {
                // Names of three characters or fewer fail here, which keeps the substring calls
                // below in range. Boolean getters named isXxx are also refused.
                throw new ExcelException("ExcelWriteField 注解只能设置在get或者set方法上" + method);
            }
            if (!methodName.startsWith(SETTER_PREFIX) && !methodName.startsWith(GETTER_PREFIX)) {
                log.error("@ExcelWriteField注解只能设置在get或者set方法上:{}", method);
                throw new ExcelException("ExcelWriteField 注解只能设置在get或者set方法上" + method);
            }

            // The property name comes from removing the prefix and lower-casing one character; for
            // example, setCreateTime and getCreateTime both give createTime.
            String fieldName = methodName.substring(3, 4).toLowerCase(Locale.ROOT) + methodName.substring(4);
            // Fires for a field and accessor pair, or when both a getter and a setter are
            // annotated, on whichever is processed second.
            if (fieldNameSet.contains(fieldName)) {
                throw new ExcelException("请勿对同一个字段重复注解@ExcelWriteField");
            }

            // 字段的实际类型
            Class<?> fieldType;
            // A setter must take exactly one argument, and that argument's type becomes the
            // property type. For a getter, the return type is used instead.
            if (methodName.startsWith(SETTER_PREFIX)) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != 1) {
                    throw new ExcelException("不合JavaBean规范的set方法" + method);
                }
                fieldType = parameterTypes[0];
            } else {
                fieldType = method.getReturnType();
            }
            if (!excelWriteField.ignore()) {
                fieldNameSet.add(fieldName);
                SheetWriterConfigItemDefinition<?> itemDefinition = SheetWriterConfigItemDefinition.newInstance(fieldType);
                itemDefinition.setTitle(excelWriteField.title());
                if (!CellDataTypeEnum.EMPTY.equals(excelWriteField.excelType())) {
                    itemDefinition.setExcelType(excelWriteField.excelType());
                }
                itemDefinition.setDataFormatPattern(excelWriteField.dataFormatPattern());
                itemDefinition.setSort(excelWriteField.sort());
                Class<? extends WriteConverter<?>> writeConverterClazz = excelWriteField.writeConverterClazz();
                if (!writeConverterClazz.equals(NoneWriteConverter.class)) {
                    itemDefinition.setWriteConverterClazz(writeConverterClazz);
                }
                itemDefinition.setFieldName(fieldName);
                itemDefinitionList.add(itemDefinition);
            }
        }
        //排序
        itemDefinitionList.sort(Comparator.comparing(SheetWriterConfigItemDefinition::getSort));
        // List.sort is stable, so items sharing a sort value stay in insertion order, with fields
        // ahead of methods.
        sheetWriterConfigMainDefinition.setItemDefinitionList(itemDefinitionList);
        return sheetWriterConfigMainDefinition;
    }

    /**
     * ExcelWriteClass wins over ExcelClass. An ExcelClass is wrapped so its values come through
     * the same interface, and null means the class has neither annotation.
     */
    private ExcelWriteClass getExcelWriteClass(Class<?> clazz) {
        ExcelWriteClass excelWriteClass = clazz.getAnnotation(ExcelWriteClass.class);
        if (excelWriteClass != null) {
            return excelWriteClass;
        }
        ExcelClass excelClass = clazz.getAnnotation(ExcelClass.class);
        if (excelClass == null) {
            return null;
        }
        return new DefaultExcelWriteClassAdapter(excelClass);
    }

    /**
     * Resolves a field or method annotation the same way: ExcelWriteField first, then an adapted
     * ExcelField, otherwise null.
     */
    private ExcelWriteField getExcelWriteField(AnnotatedElement annotatedElement) {
        ExcelWriteField excelWriteField = annotatedElement.getAnnotation(ExcelWriteField.class);
        if (excelWriteField != null) {
            return excelWriteField;
        }
        ExcelField excelField = annotatedElement.getAnnotation(ExcelField.class);
        if (excelField == null) {
            return null;
        }
        return new DefaultExcelWriteFieldAdapter(excelField);
    }
}
