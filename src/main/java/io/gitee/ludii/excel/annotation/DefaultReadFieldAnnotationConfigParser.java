/*
 * Turns an annotated model class into the read configuration for a sheet: class-level options plus
 * one item per mapped property, ordered by sort. It accepts the split annotations (ExcelReadClass,
 * ExcelReadField) and the combined ExcelClass and ExcelField, which are wrapped in adapters. The
 * split form wins when both are present. Fields are scanned first, then getter and setter methods,
 * and a set of property names shared by both passes rejects a property that is mapped twice.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.converts.NoneReadConverter;
import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadClass;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadField;
import io.gitee.ludii.excel.read.config.annotation.ReadFieldAnnotationConfigParser;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigItemDefinition;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigMainDefinition;
import io.gitee.ludii.excel.utils.CommonUtils;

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
 * excel 读模型注解配置解析
 *
 */
public class DefaultReadFieldAnnotationConfigParser implements ReadFieldAnnotationConfigParser {

    private static final Logger log = LoggerFactory.getLogger(DefaultReadFieldAnnotationConfigParser.class);

    @Override
    public <T> SheetReaderConfigMainDefinition<T> parse(Class<T> clazz) {
        SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition = new SheetReaderConfigMainDefinition<>();
        sheetReaderConfigMainDefinition.setClazz(clazz);

        // Class-level settings are copied only when one of the two annotations is present;
        // otherwise the definition keeps its own defaults.
        final ExcelReadClass excelReadClass = getExcelReadClass(clazz);
        if (excelReadClass != null) {
            sheetReaderConfigMainDefinition.setSheetHeadModel(excelReadClass.sheetHeadModel());
            sheetReaderConfigMainDefinition.setDataRowStartIndex(excelReadClass.dataRowStartIndex());
            sheetReaderConfigMainDefinition.setDataColumnStartIndex(excelReadClass.dataColumnStartIndex());
        }


        List<SheetReaderConfigItemDefinition> itemDefinitionList = new ArrayList<>();
        // Fields with neither annotation, and ignored fields, add no item and no name. An ignored
        // field therefore does not block an annotated accessor for the same property.
        Field[] fields = CommonUtils.getAllDeclaredFields(clazz);
        // 字段名称
        Set<String> fieldNameSet = new TreeSet<>();
        for (Field field : fields) {
            ExcelReadField excelReadField = getExcelReadField(field);
            if (excelReadField != null && !excelReadField.ignore()) {
                fieldNameSet.add(field.getName());
                SheetReaderConfigItemDefinition itemDefinition = new SheetReaderConfigItemDefinition();
                itemDefinition.setTitle(excelReadField.title());
                itemDefinition.setSort(excelReadField.sort());
                Class<? extends ReadConverter<?>> readConverterClazz = excelReadField.readConverterClazz();
                // NoneReadConverter marks that no converter was chosen, so in that case the item's
                // converter class is left unset.
                if (!readConverterClazz.equals(NoneReadConverter.class)) {
                    itemDefinition.setReadConverterClazz(readConverterClazz);
                }
                itemDefinition.setFieldName(field.getName());
                itemDefinition.setFieldType(field.getType());
                itemDefinitionList.add(itemDefinition);
            }
        }
        Method[] methods = CommonUtils.getAllDeclaredMethods(clazz);
        // Method checks run before the ignore flag is read. An annotated method with ignore set to
        // true must still have a valid get or set name and must not clash with a property already
        // mapped.
        for (Method method : methods) {
            ExcelReadField excelReadField = getExcelReadField(method);
            if (excelReadField == null) {
                continue;
            }
            String methodName = method.getName();

            // 若是属于非标准类的命名(除了get/set这种命令)方法上注解了@ExcelReadField，
            // 要求说注解只能放在get或者set方法上
            if (methodName.length() <= 3 || (!methodName.startsWith("get") && !methodName.startsWith("set"))) {
                // Rejects names of three characters or fewer, such as get itself, which also
                // ensures the substring below has a fourth character to read. Boolean getters
                // named isXxx are rejected too.
                throw new ExcelException("ExcelReadField 注解只能设置在get或者set方法上" + method);
            }
            if (!methodName.startsWith("set") && !methodName.startsWith("get")) {
                log.error("@ExcelReadField注解只能设置在get或者set方法上:{}", method);
                throw new ExcelException("ExcelReadField 注解只能设置在get或者set方法上" + method);
            }

            // Derives the property name by dropping the three-letter prefix and lower-casing the
            // next character; for example, getUserName and setUserName both give userName.
            String fieldName = methodName.substring(3, 4).toLowerCase(Locale.ROOT) + methodName.substring(4);
            // Catches a field and an accessor that map the same property. It also catches a getter
            // and a setter that are both annotated, because whichever is processed first adds the
            // name below.
            if (fieldNameSet.contains(fieldName)) {
                throw new ExcelException("请勿对同一个字段重复注解@ExcelReadField");
            }

            // 字段的实际类型
            Class<?> fieldType;
            // For a setter the property type is its single parameter; for a getter it is the
            // return type.
            if (methodName.startsWith("set")) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != 1) {
                    throw new ExcelException("不合JavaBean规范的set方法" + method);
                }
                fieldType = parameterTypes[0];
            } else {
                fieldType = method.getReturnType();
            }
            if (!excelReadField.ignore()) {
                fieldNameSet.add(fieldName);
                SheetReaderConfigItemDefinition itemDefinition = new SheetReaderConfigItemDefinition();
                itemDefinition.setTitle(excelReadField.title());
                itemDefinition.setSort(excelReadField.sort());
                Class<? extends ReadConverter<?>> readConverterClazz = excelReadField.readConverterClazz();
                if (!readConverterClazz.equals(NoneReadConverter.class)) {
                    itemDefinition.setReadConverterClazz(readConverterClazz);
                }
                itemDefinition.setFieldName(fieldName);
                itemDefinition.setFieldType(fieldType);
                itemDefinitionList.add(itemDefinition);
            }
        }
        //排序
        itemDefinitionList.sort(Comparator.comparing(SheetReaderConfigItemDefinition::getSort));
        // The sort just above is stable, so items with equal sort values keep the order they were
        // added in: all field items, then all method items.
        sheetReaderConfigMainDefinition.setItemDefinitionList(itemDefinitionList);

        return sheetReaderConfigMainDefinition;
    }

    /**
     * Prefers an ExcelReadClass annotation. Otherwise it wraps an ExcelClass in an adapter, and it
     * returns null when the class has neither.
     */
    private ExcelReadClass getExcelReadClass(Class<?> clazz) {
        ExcelReadClass excelReadClass = clazz.getAnnotation(ExcelReadClass.class);
        if (excelReadClass != null) {
            return excelReadClass;
        }
        ExcelClass excelClass = clazz.getAnnotation(ExcelClass.class);
        if (excelClass == null) {
            return null;
        }
        return new DefaultExcelReadClassAdapter(excelClass);
    }

    /**
     * Uses the same lookup for fields and methods: ExcelReadField first, then ExcelField wrapped
     * in an adapter, otherwise null.
     */
    private ExcelReadField getExcelReadField(AnnotatedElement annotatedElement) {
        ExcelReadField excelReadField = annotatedElement.getAnnotation(ExcelReadField.class);
        if (excelReadField != null) {
            return excelReadField;
        }
        ExcelField excelField = annotatedElement.getAnnotation(ExcelField.class);
        if (excelField == null) {
            return null;
        }
        return new DefaultExcelReadFieldAdapter(excelField);
    }
}
