/*
 * Reads numeric cells that hold spreadsheet date serial numbers as LocalDate, and writes LocalDate
 * as DATE cells. Reading turns the BigDecimal into a double, lets Apache POI's DateUtil map the
 * serial to a LocalDateTime, and then drops the time of day. Writing ignores excelWriteFormat, and
 * setDefaultDataFormatPattern supplies the default local date pattern.
 */
package io.gitee.ludii.excel.converts.localdate;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

import org.apache.poi.ss.usermodel.DateUtil;

/**
 * LocalDate转Number类
 */
public class LocalDateNumberReadConverter extends ReadAndWriteConverter<LocalDate> {

    @Override
    public Class<LocalDate> supportJavaTypeKey() {
        return LocalDate.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public LocalDate convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // DateUtil.getLocalDateTime uses the 1900 date system, and the fraction is the time of
        // day, so 45000.75 lands at 18:00 on that serial's day. It returns null for a serial it
        // treats as invalid, such as a negative one.
        LocalDateTime localDateTime = DateUtil.getLocalDateTime(numberValue.doubleValue());
        // The null check lets a negative serial read as null instead of failing. toLocalDate then
        // drops the time part.
        return localDateTime == null ? null : localDateTime.toLocalDate();
    }

    @Override
    public WriteCellData<?> convertToExcelData(LocalDate value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // The empty cell is typed DATE, even though this converter's key is NUMBER.
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        return new WriteCellData<>(value);
    }

    @Override
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        writeCellData.setDataFormatPattern(DEFAULT_LOCAL_DATE_PATTER);
    }
}
