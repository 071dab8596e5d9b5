/*
 * Converts a cell value to BigDecimal through TypeHandlerUtil.parseToBigDecimal, giving null when
 * that result is empty.
 */
package io.gitee.ludii.excel.handler;

import java.math.BigDecimal;

/**
 * 不支持默认值处理
 */
public class BigDecimalTypeHandler extends BaseTypeHandler<BigDecimal> {


    @Override
    public BigDecimal transformReadValue(Object cellValue) {
        return TypeHandlerUtil.parseToBigDecimal(cellValue).orElse(null);
    }

}
