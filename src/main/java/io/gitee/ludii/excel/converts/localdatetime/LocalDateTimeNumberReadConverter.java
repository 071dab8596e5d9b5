/*
 * Converts between LocalDateTime fields and numeric Excel cells. On read, the cell's number is
 * treated as an Excel serial date and turned into a LocalDateTime by Apache POI's DateUtil. On
 * write, the value is wrapped directly in a WriteCellData, and the inherited date-time pattern
 * constant can be attached to the cell.
 */
package io.gitee.ludii.excel.converts.localdatetime;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * localDateTime转换器
 */
public class LocalDateTimeNumberReadConverter extends ReadAndWriteConverter<LocalDateTime> {

    @Override
    public Class<LocalDateTime> supportJavaTypeKey() {
        return LocalDateTime.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public LocalDateTime convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null){
            return null;
        }
        // The BigDecimal is narrowed to double before DateUtil reads it as a day count with a
        // fractional time of day, so very long fractions can round.
        return DateUtil.getLocalDateTime(numberValue.doubleValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(LocalDateTime value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null value yields an empty cell typed DATE rather than NUMBER.
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        return new WriteCellData<>(value);
    }

    @Override
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        // Stores the inherited date-time pattern constant on the given cell so the serial number
        // can show as a date-time.
        writeCellData.setDataFormatPattern(DEFAULT_LOCAL_DATE_TIME_PATTER);
    }
}
