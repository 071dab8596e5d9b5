/*
 * Reads T from the subclass's generic superclass, so a handler that extends
 * BaseTypeHandler<Integer> reports Integer as its return type.
 */
package io.gitee.ludii.excel.handler;

import java.lang.reflect.Type;

import org.apache.commons.lang3.reflect.TypeUtils;

/**
 * 类型处理器基类，返回值类型取自子类绑定的泛型参数
 * @param <T> 对象类型
 */
public abstract class BaseTypeHandler<T> implements TypeHandler<T> {

    @Override
    public Type getReturnValueType() {
        return TypeUtils.getTypeArguments(getClass(), BaseTypeHandler.class).get(BaseTypeHandler.class.getTypeParameters()[0]);
    }

}
