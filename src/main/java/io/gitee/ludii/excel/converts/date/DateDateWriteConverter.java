/*
 * Write-only converter that places a Date into a DATE-typed cell and copies the pattern from the
 * write format onto that cell. The setDefaultDataFormatPattern override supplies
 * DEFAULT_DATE_PATTER from the base class as the fallback pattern.
 */
package io.gitee.ludii.excel.converts.date;

import io.gitee.ludii.excel.converts.AbstractWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.util.Date;

/**
 * Date type processor
 */
public class DateDateWriteConverter extends AbstractWriteConverter<Date> {
    @Override
    public Class<Date> supportJavaTypeKey() {
        return Date.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.DATE;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Date value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        // The Date object itself goes into the cell, not text, so how it appears is left to the
        // pattern set on the next line.
        WriteCellData<?> cellData = new WriteCellData<>(value);
        cellData.setDataFormatPattern(excelWriteFormat.getDataFormatPattern());
        return cellData;
    }

    @Override
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        // Set the default date format
        writeCellData.setDataFormatPattern(DEFAULT_DATE_PATTER);
    }
}
