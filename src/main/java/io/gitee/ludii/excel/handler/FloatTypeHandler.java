/*
 * Converts a cell value to Float via a BigDecimal parse and floatValue, which may lose precision,
 * or gives null when the parse is empty.
 */
package io.gitee.ludii.excel.handler;

import java.math.BigDecimal;

/**
 * 不支持默认值处理
 */
public class FloatTypeHandler extends BaseTypeHandler<Float> {


    @Override
    public Float transformReadValue(Object cellValue) {
        return TypeHandlerUtil.parseToBigDecimal(cellValue).map(BigDecimal::floatValue).orElse(null);
    }

}
