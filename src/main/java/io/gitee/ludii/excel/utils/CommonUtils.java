/*
 * Adds reflection and date helpers to the inherited string helpers. The two collectors walk up the
 * class chain. invokeGetter and invokeSetter find public accessors by naming convention and send
 * each call through invoke, which turns reflective failures into ExcelException. The date parsers
 * all go through parseLocalDateTime, which tries the date-time pattern before the date-only one.
 */
package io.gitee.ludii.excel.utils;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ClassUtils;

/**
 * 通用工具：字符串（继承自 commons-lang3）、反射存取 JavaBean 属性、日期文本解析
 */
public class CommonUtils extends StringUtils {

    /**
     * Both formatters are built once from the write-side default patterns and shared;
     * DateTimeFormatter is immutable, so one instance serves every call.
     */
    private static final DateTimeFormatter LOCAL_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(WriteFormatUtils.DEFAULT_LOCAL_DATE_TIME_PATTER);

    private static final DateTimeFormatter LOCAL_DATE_FORMATTER = DateTimeFormatter.ofPattern(WriteFormatUtils.DEFAULT_LOCAL_DATE_PATTER);

    /**
     * 类及其父类（不含 Object）声明的全部字段，子类在前
     */
    public static Field[] getAllDeclaredFields(Class<?> clazz) {
        List<Field> fieldList = new ArrayList<>();
        // getSuperclass returns null for interfaces, which ends the loop. A field redeclared in a
        // subclass appears once for each class that declares it.
        for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
            fieldList.addAll(Arrays.asList(current.getDeclaredFields()));
        }
        return fieldList.toArray(new Field[0]);
    }

    /**
     * 类及其父类（不含 Object）声明的全部方法，子类在前
     */
    public static Method[] getAllDeclaredMethods(Class<?> clazz) {
        List<Method> methodList = new ArrayList<>();
        for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
            methodList.addAll(Arrays.asList(current.getDeclaredMethods()));
        }
        return methodList.toArray(new Method[0]);
    }

    /**
     * 调用 getX（布尔属性也可为 isX）取属性值
     */
    public static Object invokeGetter(Object bean, String fieldName) {
        String name = capitalize(fieldName);
        // getMethods returns public methods, inherited ones included, in no fixed order, so when
        // both getX and isX exist, either may be the one called.
        for (Method method : bean.getClass().getMethods()) {
            if (method.getParameterCount() == 0 && (method.getName().equals("get" + name) || method.getName().equals("is" + name))) {
                return invoke(bean, method);
            }
        }
        throw new ExcelException(String.format("%s没有属性%s的get方法", bean.getClass(), fieldName));
    }

    /**
     * 调用参数类型与值相符的 setX；null 不写入基本类型的属性
     */
    public static void invokeSetter(Object bean, String fieldName, Object value) {
        String methodName = "set" + capitalize(fieldName);
        for (Method method : bean.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> parameterType = method.getParameterTypes()[0];
            // A null value for a primitive parameter returns silently, so the property keeps its
            // current value.
            if (value == null && parameterType.isPrimitive()) {
                return;
            }
            // commons-lang3 isAssignable allows autoboxing here, so an Integer value matches
            // setAge(int). Among overloads the first acceptable one found is used, and null takes
            // the first one-argument setter.
            if (value == null || ClassUtils.isAssignable(value.getClass(), parameterType)) {
                invoke(bean, method, value);
                return;
            }
        }
        throw new ExcelException(String.format("%s没有可接收%s的方法%s", bean.getClass(), value == null ? null : value.getClass(), methodName));
    }

    static Object invoke(Object target, Method method, Object... args) {
        try {
            // setAccessible lets public methods of non-public classes be called. An exception
            // thrown by the target arrives wrapped in InvocationTargetException, which then
            // becomes the ExcelException's cause.
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new ExcelException(e);
        }
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd 解析日期文本，其他文本抛出 ExcelException
     */
    public static LocalDateTime parseLocalDateTime(String text) {
        String value = trim(text);
        try {
            return LocalDateTime.parse(value, LOCAL_DATE_TIME_FORMATTER);
        } catch (DateTimeParseException e) {
            // 不带时间的日期，取当天零点
        }
        try {
            return LocalDate.parse(value, LOCAL_DATE_FORMATTER).atStartOfDay();
        } catch (DateTimeParseException e) {
            // The message quotes the original text, before trimming.
            throw new ExcelException("无法解析的日期：" + text);
        }
    }

    public static LocalDate parseLocalDate(String text) {
        return parseLocalDateTime(text).toLocalDate();
    }

    public static Date parseDate(String text) {
        // The local time is placed in the JVM default zone, so the same text gives different
        // instants on hosts with different zone settings.
        return Date.from(parseLocalDateTime(text).atZone(ZoneId.systemDefault()).toInstant());
    }

}
