/*
 * Turns a cell value into the text written to the sheet: numbers go through DecimalFormat, and
 * Date, LocalDate and LocalDateTime go through a date pattern. Each overload returns null for a
 * null value and uses a default when the pattern is blank.
 */
package io.gitee.ludii.excel.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * 生成excel的格式化
 *
 */
public class WriteFormatUtils {
    /**
     * 配置中如果没有指定格式,则使用默认的日期格式
     */
    public static final String DEFAULT_DATE_PATTER = "yyyy-MM-dd HH:mm:ss";

    /**
     * 配置中如果没有指定格式,则使用默认的 LocalDate 日期格式
     */
    public static final String DEFAULT_LOCAL_DATE_PATTER = "yyyy-MM-dd";
    /**
     * 配置中如果没有指定格式,则使用默认的 LocalDateTime 日期格式
     */
    public static final String DEFAULT_LOCAL_DATE_TIME_PATTER = "yyyy-MM-dd HH:mm:ss";

    /**
     * 获取单元格字符
     * @param value        单元格值
     * @param dataFormatPattern     数字格式化
     * @return  字符串
     */
    public static String formatToString(Number value, String dataFormatPattern) {
        if (value == null) {
            return null;
        }
        // A blank pattern gives plain toString, so 1.5 stays "1.5" with no rounding or grouping.
        if (CommonUtils.isBlank(dataFormatPattern)) {
            return value.toString();
        }
        DecimalFormat decimalFormat = new DecimalFormat(dataFormatPattern);
        // HALF_UP replaces DecimalFormat's HALF_EVEN default: with pattern "0.0", 0.25 gives "0.3"
        // rather than "0.2".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(value);
    }
    /**
     * 获取单元格字符
     * @param value        单元格值
     * @param dataFormatPattern     日期格式
     * @return  字符串
     */
    public static String formatToString(Date value, String dataFormatPattern) {
        if (value == null) {
            return null;
        }
        // A blank pattern falls back to year-month-day with 24-hour time to the second.
        if (CommonUtils.isBlank(dataFormatPattern)) {
            dataFormatPattern = DEFAULT_DATE_PATTER;
        }
        // A new SimpleDateFormat is built on each call because the class is not thread-safe; it
        // formats in the JVM default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dataFormatPattern);
        return simpleDateFormat.format(value);
    }
    /**
     * 获取单元格字符
     * @param value        单元格值
     * @param dataFormatPattern     日期格式
     * @return  字符串
     */
    public static String formatToString(LocalDate value, String dataFormatPattern) {
        if (value == null) {
            return null;
        }
        // LocalDate has no time fields, so its default is year-month-day only; a pattern with hour
        // letters would throw at format time.
        if (CommonUtils.isBlank(dataFormatPattern)) {
            dataFormatPattern = DEFAULT_LOCAL_DATE_PATTER;
        }
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(dataFormatPattern);
        return dateTimeFormatter.format(value);
    }

    /**
     * 获取单元格字符
     * @param value        单元格值
     * @param dataFormatPattern     日期格式
     * @return  字符串
     */
    public static String formatToString(LocalDateTime value, String dataFormatPattern) {
        if (value == null) {
            return null;
        }
        if (CommonUtils.isBlank(dataFormatPattern)) {
            dataFormatPattern = DEFAULT_LOCAL_DATE_TIME_PATTER;
        }
        // Unlike the Date overload, no time zone applies here: the local fields print as stored.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(dataFormatPattern);
        return dateTimeFormatter.format(value);
    }
}
