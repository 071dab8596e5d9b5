/*
 * Converts a cell value to LocalDate. A Double is read as an Excel serial date number by POI's
 * DateUtil, a Date is used directly, and any other non-null value is parsed with
 * ExcelUtils.parseDate. Each resulting Date then goes through ExcelUtils.convertToLocalDate, and a
 * null value gives null.
 */
package io.gitee.ludii.excel.handler;

import io.gitee.ludii.excel.utils.ExcelUtils;

import java.time.LocalDate;
import java.util.Date;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * LocalDate 类型处理器
 */
public class LocalDateTypeHandler extends BaseTypeHandler<LocalDate> {

    public LocalDateTypeHandler() {
    }

    @Override
    public LocalDate transformReadValue(Object cellValue) {
        if (cellValue == null) {
            return null;
        }
        if (cellValue instanceof Double) {
            return ExcelUtils.convertToLocalDate(DateUtil.getJavaDate((Double) cellValue));
        }
        if (cellValue instanceof Date) {
            return ExcelUtils.convertToLocalDate((Date) cellValue);
        }
        return ExcelUtils.convertToLocalDate(ExcelUtils.parseDate(cellValue));
    }

}
