/*
 * Lists the kinds of cell value, looks a kind up by its exact constant name, and picks a default
 * kind for a Java type, falling back to STRING for null and unlisted types.
 */
package io.gitee.ludii.excel.enums;

import org.apache.commons.lang3.ClassUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * 单元格数据类型
 */
public enum CellDataTypeEnum {
    /**
     * 字符串
     */
    STRING,
    /**
     * 数字
     */
    NUMBER,
    /**
     * 布尔值
     */
    BOOLEAN,
    /**
     * 日期
     */
    DATE,
    /**
     * 空
     */
    EMPTY,
    /**
     * 错误
     */
    ERROR,
    ;

    /**
     * Case-sensitive match on the constant name, so "number" or null returns null rather than
     * throwing.
     */
    public static CellDataTypeEnum resolveByName(String name){
        CellDataTypeEnum[] values = CellDataTypeEnum.values();
        for (CellDataTypeEnum value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }

    /**
     * 通过Java类型获取默认的单元格格式
     *
     * @param javaClazz java类型
     * @return 单元格类型
     */
    public static CellDataTypeEnum getDefaultTypeByJavaType(Class<?> javaClazz) {
        if (javaClazz == null) {
            return STRING;
        }
        // 基本类型按其包装类型判断
        javaClazz = ClassUtils.primitiveToWrapper(javaClazz);

        //String类型
        if (String.class.equals(javaClazz)) {
            return STRING;
        }

        //数字
        if (Number.class.isAssignableFrom(javaClazz)) {
            // Primitives arrive here as wrappers, so int becomes Integer and maps to NUMBER, as
            // does any Number subclass such as BigDecimal.
            return NUMBER;
        }

        //布尔值
        if (Boolean.class.equals(javaClazz)) {
            return BOOLEAN;
        }

        //时间
        if (LocalDateTime.class.equals(javaClazz)) {
            return DATE;
        }

        if (LocalDate.class.equals(javaClazz)) {
            return DATE;
        }

        // Exact class match only, so a subclass of Date falls through to STRING.
        if (Date.class.equals(javaClazz)) {
            return DATE;
        }

        //其他类型
        return STRING;
    }

}
