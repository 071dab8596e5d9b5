/*
 * Converts a cell value to Double via a BigDecimal parse and doubleValue, or gives null when the
 * parse is empty.
 */
package io.gitee.ludii.excel.handler;

import java.math.BigDecimal;

/**
 * 不支持默认值处理
 */
public class DoubleTypeHandler extends BaseTypeHandler<Double> {


    @Override
    public Double transformReadValue(Object cellValue) {
        return TypeHandlerUtil.parseToBigDecimal(cellValue).map(BigDecimal::doubleValue).orElse(null);
    }

}
