/*
 * Converts a sheet-writing configuration read from the database into the
 * SheetWriterConfigMainDefinition used when writing. parse first resolves the bean class by name
 * and copies the sheet-level layout values. For each configured column it then takes the field
 * type from the bean's setter, builds an item definition, and applies the optional cell type, date
 * pattern, sort value and converter class. Finally it orders the items by sort value. A
 * configuration error (unknown class, blank field name, setter with the wrong number of
 * parameters, or a converter of the wrong kind) stops parsing with an ExcelException.
 */
package io.gitee.ludii.excel.write.config.database;

import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigItemDefinition;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库配置解析写类解析器
 */
public class WriteFieldDatabaseConfigParser {

    private static final Logger log = LoggerFactory.getLogger(WriteFieldDatabaseConfigParser.class);

    /**
     * Returns a fully built definition or throws. The item list is attached before any parsing, so
     * every returned definition carries a non-null list.
     */
    public <T> SheetWriterConfigMainDefinition<T> parse(SheetWriterDatabaseConfigMainDefinition sheetWriterDatabaseConfigMainDefinition) {
        SheetWriterConfigMainDefinition<T> mainDefinition = new SheetWriterConfigMainDefinition<>();
        List<SheetWriterConfigItemDefinition<?>> itemDefinitionList = new ArrayList<>();
        mainDefinition.setItemDefinitionList(itemDefinitionList);
        String clazzName = sheetWriterDatabaseConfigMainDefinition.getClazz();
        Class<T> mainClazz;
        try {
            // Resolves the bean class from its name. A missing class is logged and rethrown as
            // ExcelException, so callers only ever see the library's exception type.
            mainClazz = (Class<T>) Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            log.error("未找到类：{}", clazzName);
            throw new ExcelException(String.format("未找到类：%s", clazzName));
        }
        mainDefinition.setClazz(mainClazz);
        mainDefinition.setDataRowStartIndex(sheetWriterDatabaseConfigMainDefinition.getDataRowStartIndex());
        mainDefinition.setDataColumnStartIndex(sheetWriterDatabaseConfigMainDefinition.getDataColumnStartIndex());
        // The head mode arrives as a name and is turned into the enum by
        // SheetHeadModel.resolveByName.
        mainDefinition.setSheetHeadModel(SheetHeadModel.resolveByName(sheetWriterDatabaseConfigMainDefinition.getSheetHeadModel()));
        mainDefinition.setTitle(sheetWriterDatabaseConfigMainDefinition.getTitle());
        mainDefinition.setTitleRowHeight(sheetWriterDatabaseConfigMainDefinition.getTitleRowHeight());
        mainDefinition.setTitleFontHeight(sheetWriterDatabaseConfigMainDefinition.getTitleFontHeight());
        mainDefinition.setHeadRowHeight(sheetWriterDatabaseConfigMainDefinition.getHeadRowHeight());
        mainDefinition.setHeadFontHeight(sheetWriterDatabaseConfigMainDefinition.getHeadFontHeight());

        List<SheetWriterDatabaseConfigItemDefinition> databaseConfigItemDefinitionList = sheetWriterDatabaseConfigMainDefinition.getItemDefinitionList();
        // With no item configuration, the result has only sheet-level settings and an empty column
        // list.
        if (databaseConfigItemDefinitionList == null) {
            return mainDefinition;
        }
        Method[] methods = CommonUtils.getAllDeclaredMethods(mainClazz);
        // Indexes the methods by name for the setter lookup. When several methods share a name, as
        // with overloads, the merge function keeps the first one in the array.
        Map<String, Method> methodMap = Arrays.stream(methods)
                .collect(Collectors.toMap(Method::getName, method -> method, (first, second) -> first));

        for (SheetWriterDatabaseConfigItemDefinition databaseConfigItemDefinition : databaseConfigItemDefinitionList) {
            // 字段名称配置
            String fieldName = databaseConfigItemDefinition.getFieldName();
            if (CommonUtils.isBlank(fieldName)) {
                log.error("配置错误，错误的字段名。{}", databaseConfigItemDefinition);
                throw new ExcelException("配置错误，错误的字段名。" + databaseConfigItemDefinition);
            }

            // 获取set方法
            String setterMethod = "set" + fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1);
            // The setter name follows the JavaBean pattern: "userName" gives "setUserName" and "a"
            // gives "setA". Capitalising with Locale.ROOT keeps the result independent of the
            // default locale.
            Method method = methodMap.get(setterMethod);
            Class<?> fieldType;
            // Without a matching setter the column's type falls back to Object, so its default
            // cell type is whatever CellDataTypeEnum gives for Object.
            if (method == null) {
                // 如果方法为空，则默认使用Object类型
                fieldType = Object.class;
            } else {
                Class<?>[] parameterTypes = method.getParameterTypes();
                // A setter must take exactly one parameter, and that parameter's type becomes the
                // field type.
                if (parameterTypes.length != 1) {
                    throw new ExcelException("错误的set方法，不符合javaBean规范");
                }
                fieldType = parameterTypes[0];
            }

            // 字段属性类型
            SheetWriterConfigItemDefinition<?> itemDefinition = SheetWriterConfigItemDefinition.newInstance(fieldType);

            // 标题
            itemDefinition.setTitle(databaseConfigItemDefinition.getTitle());

            // 设置字段名称
            itemDefinition.setFieldName(fieldName);

            // 设置Excel列类型（未设置时使用默认值）
            String excelType = databaseConfigItemDefinition.getExcelType();
            // A blank excel type keeps the default that newInstance chose from the field type; a
            // non-blank name overrides it.
            if (CommonUtils.isNotBlank(excelType)) {
                itemDefinition.setExcelType(CellDataTypeEnum.resolveByName(databaseConfigItemDefinition.getExcelType()));
            }

            // 时间格式化格式
            itemDefinition.setDataFormatPattern(databaseConfigItemDefinition.getDataFormatPattern());

            // 排序
            itemDefinition.setSort(databaseConfigItemDefinition.getSort());

            // 设置转换器
            String writeConverterClazzName = databaseConfigItemDefinition.getWriteConverterClazz();
            if (CommonUtils.isNotBlank(writeConverterClazzName)) {
                try {
                    Class<?> writeConverterClazz = Class.forName(writeConverterClazzName);
                    // The converter class must implement WriteConverter. This ExcelException is
                    // not caught by the ClassNotFoundException handler below, so it reaches the
                    // caller directly.
                    if (!WriteConverter.class.isAssignableFrom(writeConverterClazz)) {
                        throw new ExcelException("配置writeConverterClazz错误，不是正确的类:" + writeConverterClazzName);
                    }
                    itemDefinition.setWriteConverterClazz((Class) writeConverterClazz);
                } catch (ClassNotFoundException e) {
                    log.error("未找到类：{}", writeConverterClazzName);
                    throw new ExcelException("未找到类:" + writeConverterClazzName);
                }
            }

            // Items are collected in configuration order. The sort that follows orders them by
            // ascending sort value, and because List.sort on an ArrayList is stable, items with
            // equal values keep this order.
            itemDefinitionList.add(itemDefinition);
        }

        // 按照顺序大小，重新进行排序
        itemDefinitionList.sort(Comparator.comparing(SheetWriterConfigItemDefinition::getSort));
        return mainDefinition;
    }

}
