/*
 * Maps Date fields to text cells. Reading parses the string with CommonUtils.parseDate, and
 * writing formats the date into a string with the write format's pattern. Blank text reads as
 * null, and a null value writes an empty cell typed DATE.
 */
package io.gitee.ludii.excel.converts.date;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.util.Date;

/**
 * Date type processor
 */
public class DateStringReadConverter extends ReadAndWriteConverter<Date> {
    @Override
    public Class<Date> supportJavaTypeKey() {
        return Date.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Date convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        // Blank text is filtered out first, so parseDate only ever receives text with some
        // content.
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        return CommonUtils.parseDate(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(Date value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        // Unlike the other date converters, the cell receives the formatted string rather than the
        // Date, so it holds text.
        return new WriteCellData<>(WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
