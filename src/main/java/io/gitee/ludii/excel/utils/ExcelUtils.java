/*
 * Converts cell values on the import side. parseDate turns null, blank, Date or text input into a
 * Date. convertToLocalDate and convertToLocalDateTime move a Date into the system default zone.
 * invokeMethod finds a public method by name and parameter types and hands it to the inherited
 * invoke.
 */
package io.gitee.ludii.excel.utils;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * 导入（parse/、handler/）使用的工具，在 {@link CommonUtils} 之上增加日期转换与方法调用
 */
public class ExcelUtils extends CommonUtils {

    /**
     * null 或空白返回 null，Date 原样返回，其他值按文本解析
     */
    public static Date parseDate(Object value) {
        // Blank means blank after toString, so an object whose text is only whitespace also yields
        // null.
        if (value == null || isBlank(value.toString())) {
            return null;
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        // Delegates to the String overload, which makes the text the only input for non-Date
        // values.
        return parseDate(value.toString());
    }

    public static LocalDate convertToLocalDate(Date date) {
        LocalDateTime localDateTime = convertToLocalDateTime(date);
        return localDateTime == null ? null : localDateTime.toLocalDate();
    }

    public static LocalDateTime convertToLocalDateTime(Date date) {
        // Uses the JVM default zone, so the same Date gives different wall-clock values on
        // machines set to different zones.
        return date == null ? null : LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes, Object[] args) {
        try {
            // getMethod sees only public methods, inherited ones included; a missing one surfaces
            // as ExcelException.
            return invoke(target, target.getClass().getMethod(methodName, parameterTypes), args);
        } catch (NoSuchMethodException e) {
            throw new ExcelException(e);
        }
    }

}
