/*
 * Maps Date fields to numeric cells holding spreadsheet serial dates. Reading turns the number
 * into a Date with Apache POI's DateUtil, and writing stores the Date object. Unlike the
 * write-only date converter, this one ignores excelWriteFormat and offers DEFAULT_DATE_PATTER
 * through setDefaultDataFormatPattern.
 */
package io.gitee.ludii.excel.converts.date;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * Date type processor
 */
public class DateNumberReadConverter extends ReadAndWriteConverter<Date> {
    @Override
    public Class<Date> supportJavaTypeKey() {
        return Date.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Date convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // getJavaDate reads the whole part of the number as a day count and the fraction as the
        // time of day in the default time zone. So a fraction of 0.5 adds twelve hours, and
        // precision is limited to that of a double.
        return DateUtil.getJavaDate(numberValue.doubleValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(Date value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        return new WriteCellData<>(value);
    }

    @Override
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        // Set the default date format
        writeCellData.setDataFormatPattern(DEFAULT_DATE_PATTER);
    }
}
