/*
 * Converts a cell value to Date: a Double is read as an Excel serial date number by POI's
 * DateUtil, a Date passes through, and any other non-null value goes to ExcelUtils.parseDate. A
 * null value gives null.
 */
package io.gitee.ludii.excel.handler;

import io.gitee.ludii.excel.utils.ExcelUtils;

import java.util.Date;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Date 类型处理器
 */
public class DateTypeHandler extends BaseTypeHandler<Date> {

    public DateTypeHandler() {
    }

    @Override
    public Date transformReadValue(Object cellValue) {
        if (cellValue == null) {
            return null;
        }
        if (cellValue instanceof Double) {
            return DateUtil.getJavaDate((Double) cellValue);
        }
        if (cellValue instanceof Date) {
            return (Date) cellValue;
        }
        return ExcelUtils.parseDate(cellValue);
    }

}
