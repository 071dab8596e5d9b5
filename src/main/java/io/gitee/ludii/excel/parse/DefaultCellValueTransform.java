/*
 * Converts a raw cell value read from a sheet into the value that is set on the target object. A
 * dictionary step runs first. Then a TypeHandler is taken from the TypeHandlerRegistry: the
 * field's configured handler class when one is set, otherwise the handler registered for the
 * field's value type. The registry comes from an ExcelUtilsConfiguration, and a newly built one is
 * used when none is passed.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.config.ExcelUtilsConfiguration;
import io.gitee.ludii.excel.handler.TypeHandler;
import io.gitee.ludii.excel.handler.TypeHandlerRegistry;
import io.gitee.ludii.excel.handler.VoidTypeHandler;
import io.gitee.ludii.excel.utils.ExcelUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCellValueTransform implements CellValueTransform {
    private final Logger log = LoggerFactory.getLogger(DefaultCellValueTransform.class);
    private final TypeHandlerRegistry typeHandlerRegistry;

    public DefaultCellValueTransform() {
        this(new ExcelUtilsConfiguration());
    }

    public DefaultCellValueTransform(ExcelUtilsConfiguration excelUtilsConfiguration) {
        this.typeHandlerRegistry = excelUtilsConfiguration.getTypeHandlerRegistry();
    }

    /**
     * 转换读取的值
     *
     * @param cellValue         读取到的值
     * @param configDefinedItem 字段定义信息
     * @return 转换后的值
     */
    @Override
    public Object transformReadValue(Object cellValue, ExcelFieldConfigDefinedItem configDefinedItem) {
        // Null cells skip both the dictionary step and the handler step and stay null.
        if (cellValue == null) {
            return null;
        }

        ExcelFieldDefined excelFieldDefined = configDefinedItem.getExcelField();
        String dictType = excelFieldDefined.dictType();
        cellValue = this.transformReadValueByDictType(cellValue, dictType);

        Class<? extends TypeHandler<?>> typeHandlerClazz = excelFieldDefined.typeHandler();
        Class<?> valueType = configDefinedItem.getValueType();

        TypeHandler<?> typeHandler;
        // A null class or VoidTypeHandler means no handler was configured, so the lookup falls
        // back to the Java type of the field, the getter's return type or the setter's parameter
        // type.
        if (typeHandlerClazz == null || typeHandlerClazz.equals(VoidTypeHandler.class)) {
            typeHandler = this.typeHandlerRegistry.getTypeHandler(valueType);
        } else {
            typeHandler = this.typeHandlerRegistry.getMappingTypeHandler(typeHandlerClazz);
        }
        cellValue = typeHandler.transformReadValue(cellValue);
        return cellValue;
    }

    public Object transformReadValueByDictType(Object cellValue, String dictType) {
        if (ExcelUtils.isBlank(dictType)) {
            return cellValue;
        }
        log.debug("{}", cellValue);
        return cellValue;
    }
}
