/*
 * Converts a cell value to Integer via a BigDecimal parse and intValue, dropping any fraction (3.7
 * becomes 3), or gives null.
 */
package io.gitee.ludii.excel.handler;

import java.math.BigDecimal;

/**
 * 不支持默认值处理
 */
public class IntegerTypeHandler extends BaseTypeHandler<Integer> {


    @Override
    public Integer transformReadValue(Object cellValue) {
        return TypeHandlerUtil.parseToBigDecimal(cellValue).map(BigDecimal::intValue).orElse(null);
    }

}
