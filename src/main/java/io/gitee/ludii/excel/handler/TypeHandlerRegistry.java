/*
 * Holds handlers in two maps that register fills together, one keyed by return type and one keyed
 * by handler class. getTypeHandler looks up by value type and falls back to the void handler.
 * getMappingTypeHandler looks up by class and creates a missing handler on demand. Each registry
 * keeps its own maps.
 */
package io.gitee.ludii.excel.handler;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;

/**
 * 类型处理器注册表：按返回值类型与处理器类查找处理器
 */
public class TypeHandlerRegistry {

    private final Map<Type, TypeHandler<?>> valueTypeHandlerMap = new HashMap<>();

    private final Map<Class<?>, TypeHandler<?>> typeHandlerMap = new HashMap<>();

    private final TypeHandler<?> voidTypeHandler = new VoidTypeHandler();

    public TypeHandlerRegistry() {
        // The void handler is registered first, so its return type is also a key in the
        // return-type map.
        register(voidTypeHandler);
        register(new StringTypeHandler());
        register(new IntegerTypeHandler());
        register(new LongTypeHandler());
        register(new DoubleTypeHandler());
        register(new FloatTypeHandler());
        register(new BigDecimalTypeHandler());
        register(new DateTypeHandler());
        register(new LocalDateTypeHandler());
        register(new LocalDateTimeTypeHandler());
    }

    /**
     * Only the constructor calls this method. Handlers created later by getMappingTypeHandler go
     * into the class map only, never into the return-type map. A later handler with the same
     * return type replaces the earlier one.
     */
    private void register(TypeHandler<?> typeHandler) {
        valueTypeHandlerMap.put(typeHandler.getReturnValueType(), typeHandler);
        typeHandlerMap.put(typeHandler.getClass(), typeHandler);
    }

    /**
     * 基本类型按包装类型查找；没有对应处理器时原样返回值的 VoidTypeHandler
     */
    public TypeHandler<?> getTypeHandler(Class<?> valueType) {
        // The primitive is widened first, so a lookup for int.class searches under Integer.class.
        return valueTypeHandlerMap.getOrDefault(ClassUtils.primitiveToWrapper(valueType), voidTypeHandler);
    }

    /**
     * 未注册的处理器类在首次使用时实例化并保留
     */
    public TypeHandler<?> getMappingTypeHandler(Class<? extends TypeHandler<?>> typeHandlerClazz) {
        // computeIfAbsent stores each new instance, so a handler class is built once and then
        // reused. getConstructor finds only a public no-argument constructor; if it is missing or
        // throws, the result is an ExcelException.
        return typeHandlerMap.computeIfAbsent(typeHandlerClazz, clazz -> {
            try {
                return typeHandlerClazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new ExcelException(e);
            }
        });
    }

}
