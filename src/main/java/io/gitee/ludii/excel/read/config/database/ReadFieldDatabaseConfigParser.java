/*
 * Builds a sheet read definition from a database-style config, in which the target class and the
 * converters are given as class names. The target class is loaded by name, and the start indexes
 * and head mode are copied. Each item then gets its field name, a field type taken from the return
 * type of the matching getter, its sort key and an optional converter class. The items are finally
 * ordered by sort key. Misconfiguration, such as an unknown class or a blank field name, raises
 * ExcelException.
 */
package io.gitee.ludii.excel.read.config.database;

import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigItemDefinition;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigMainDefinition;
import io.gitee.ludii.excel.utils.CommonUtils;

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

public class ReadFieldDatabaseConfigParser {
    private static final Logger log = LoggerFactory.getLogger(ReadFieldDatabaseConfigParser.class);

    public <T> SheetReaderConfigMainDefinition<T> parse(SheetReaderDatabaseConfigMainDefinition sheetReaderDatabaseConfigMainDefinition) {
        SheetReaderConfigMainDefinition<T> mainDefinition = new SheetReaderConfigMainDefinition<>();
        List<SheetReaderConfigItemDefinition> itemDefinitionList = new ArrayList<>();
        mainDefinition.setItemDefinitionList(itemDefinitionList);

        // 获取类
        String clazzName = sheetReaderDatabaseConfigMainDefinition.getClazz();
        Class<T> mainClazz;
        try {
            // Unchecked cast: the class loaded by name is only assumed to match T.
            mainClazz = (Class<T>) Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            log.error("未找到类：{}", clazzName);
            throw new ExcelException(String.format("未找到类：%s", clazzName));
        }
        mainDefinition.setClazz(mainClazz);
        mainDefinition.setDataRowStartIndex(sheetReaderDatabaseConfigMainDefinition.getDataRowStartIndex());
        mainDefinition.setDataColumnStartIndex(sheetReaderDatabaseConfigMainDefinition.getDataColumnStartIndex());
        // An unknown or differently cased mode name resolves to null here instead of failing.
        mainDefinition.setSheetHeadModel(SheetHeadModel.resolveByName(sheetReaderDatabaseConfigMainDefinition.getSheetHeadModel()));

        List<SheetReaderDatabaseConfigItemDefinition> databaseConfigItemDefinitionList = sheetReaderDatabaseConfigMainDefinition.getItemDefinitionList();
        // The returned definition still holds the empty list set above, not null.
        if (databaseConfigItemDefinitionList == null) {
            return mainDefinition;
        }

        // 获取所有方法，按方法名索引
        final Method[] methods = CommonUtils.getAllDeclaredMethods(mainClazz);
        // Methods are keyed by name only, so when overloaded or inherited methods share a name,
        // the first one in the array wins.
        Map<String, Method> methodMap = Arrays.stream(methods)
                .collect(Collectors.toMap(Method::getName, method -> method, (first, second) -> first));

        for (SheetReaderDatabaseConfigItemDefinition databaseConfigItemDefinition : databaseConfigItemDefinitionList) {
            SheetReaderConfigItemDefinition itemDefinition = new SheetReaderConfigItemDefinition();
            itemDefinition.setTitle(databaseConfigItemDefinition.getTitle());

            // 设置字段名称
            String fieldName = databaseConfigItemDefinition.getFieldName();
            // A blank name cannot form a getter name, so the whole parse fails rather than
            // skipping the item.
            if (CommonUtils.isBlank(fieldName)) {
                log.error("配置错误，错误的字段名。{}", itemDefinition);
                throw new ExcelException("配置错误，错误的字段名。" + itemDefinition);
            }
            itemDefinition.setFieldName(fieldName);

            // 设置类型
            String getterMethod = "get" + fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1);
            // For fieldName "userName" this looks up "getUserName"; only the get prefix is tried,
            // so an is-style boolean getter is not found.
            Method method = methodMap.get(getterMethod);
            if (method == null) {
                // Without a matching getter, the field type falls back to Object.
                itemDefinition.setFieldType(Object.class);
            } else {
                itemDefinition.setFieldType(method.getReturnType());
            }

            itemDefinition.setSort(databaseConfigItemDefinition.getSort());

            String readConverterClazzName = databaseConfigItemDefinition.getReadConverterClazz();
            // A blank converter name leaves the item's converter class unset.
            if (CommonUtils.isNotBlank(readConverterClazzName)) {
                try {
                    Class<?> readConverterClazz = Class.forName(readConverterClazzName);
                    if (!ReadConverter.class.isAssignableFrom(readConverterClazz)) {
                        // This ExcelException is not a ClassNotFoundException, so it passes the
                        // catch below unchanged.
                        throw new ExcelException("配置readConverterClazz错误，不是正确的类:" + readConverterClazzName);
                    }
                    itemDefinition.setReadConverterClazz((Class<? extends ReadConverter<?>>) readConverterClazz);
                } catch (ClassNotFoundException e) {
                    log.error("未找到类：{}", readConverterClazzName);
                    throw new ExcelException("未找到类:" + readConverterClazzName);
                }
            }

            itemDefinitionList.add(itemDefinition);
        }

        // List.sort is stable, so items with equal sort keys keep their order in the config.
        itemDefinitionList.sort(Comparator.comparing(SheetReaderConfigItemDefinition::getSort));
        return mainDefinition;
    }


}
