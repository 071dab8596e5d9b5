/*
 * Converts a cell value to LocalDateTime. A Double is read as an Excel serial date number by POI's
 * DateUtil, a Date is used directly, and any other non-null value is parsed with
 * ExcelUtils.parseDate. Each resulting Date then goes through ExcelUtils.convertToLocalDateTime,
 * and a null value gives null without any conversion.
 */
package io.gitee.ludii.excel.handler;

import io.gitee.ludii.excel.utils.ExcelUtils;

import java.time.LocalDateTime;
import java.util.Date;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * LocalDateTime 类型处理器
 */
public class LocalDateTimeTypeHandler extends BaseTypeHandler<LocalDateTime> {

    public LocalDateTimeTypeHandler() {
    }

    @Override
    public LocalDateTime transformReadValue(Object cellValue) {
        if (cellValue == null) {
            return null;
        }
        if (cellValue instanceof Double) {
            return ExcelUtils.convertToLocalDateTime(DateUtil.getJavaDate((Double) cellValue));
        }
        if (cellValue instanceof Date) {
            return ExcelUtils.convertToLocalDateTime((Date) cellValue);
        }
        return ExcelUtils.convertToLocalDateTime(ExcelUtils.parseDate(cellValue));
    }

}
