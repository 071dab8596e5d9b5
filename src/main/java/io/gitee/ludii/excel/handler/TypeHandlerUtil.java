/*
 * Parses any value into a BigDecimal and reports failure as an empty Optional instead of an
 * exception.
 */
package io.gitee.ludii.excel.handler;

import io.gitee.ludii.excel.utils.ExcelUtils;

import java.math.BigDecimal;
import java.util.Optional;

/**
 * 类型处理器工具
 */
public class TypeHandlerUtil {

    /**
     * 数字，或去掉首尾空白后的数字文本；null、空白和非数字文本为空
     */
    public static Optional<BigDecimal> parseToBigDecimal(Object value) {
        if (value == null) {
            return Optional.empty();
        }
        try {
            // Works on toString, so the Integer 12 gives 12 and " 12.50 " gives 12.50 with its
            // scale kept, while "1,000" fails and yields empty.
            return Optional.of(new BigDecimal(ExcelUtils.trim(value.toString())));
        } catch (NumberFormatException e) {
            return Optional.empty();
        }
    }

}
