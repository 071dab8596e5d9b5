/*
 * Converts a cell value to Long via a BigDecimal parse and longValue, dropping any fraction (8.9
 * becomes 8), or gives null.
 */
package io.gitee.ludii.excel.handler;

import java.math.BigDecimal;

/**
 * 不支持默认值处理
 */
public class LongTypeHandler extends BaseTypeHandler<Long> {


    @Override
    public Long transformReadValue(Object cellValue) {
        return TypeHandlerUtil.parseToBigDecimal(cellValue).map(BigDecimal::longValue).orElse(null);
    }

}
