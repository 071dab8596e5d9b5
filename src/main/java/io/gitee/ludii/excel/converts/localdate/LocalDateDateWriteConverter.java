/*
 * Writes LocalDate fields as DATE cells and converts only in the direction of the sheet. The
 * LocalDate itself is passed into the cell data, and a null value gives an empty DATE cell.
 * setDefaultDataFormatPattern supplies the inherited DEFAULT_LOCAL_DATE_PATTER as the cell's
 * format pattern.
 */
package io.gitee.ludii.excel.converts.localdate;

import io.gitee.ludii.excel.converts.AbstractWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.time.LocalDate;

/**
 * LocalDate转Date类
 */
public class LocalDateDateWriteConverter extends AbstractWriteConverter<LocalDate> {

    @Override
    public Class<LocalDate> supportJavaTypeKey() {
        return LocalDate.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.DATE;
    }

    @Override
    public WriteCellData<?> convertToExcelData(LocalDate value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        // excelWriteFormat is never read in this class, so a null format does no harm here.
        return new WriteCellData<>(value);
    }

    @Override
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        writeCellData.setDataFormatPattern(DEFAULT_LOCAL_DATE_PATTER);
    }
}
