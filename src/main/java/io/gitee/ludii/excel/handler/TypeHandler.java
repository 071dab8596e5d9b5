package io.gitee.ludii.excel.handler;

import java.lang.reflect.Type;

/**
 * 类型处理器
 * @param <T> 对象类型
 */
public interface TypeHandler<T> {

    Type getReturnValueType();

    /**
     * Converts one raw value read from a cell. The value may be null.
     */
    T transformReadValue(Object cellValue);

}
