/*
 * Maps LocalDateTime fields to text cells. Reading parses the cell's string with
 * CommonUtils.parseLocalDateTime. Writing turns the value into a string using the pattern held by
 * the supplied ExcelWriteFormat, through WriteFormatUtils.
 */
package io.gitee.ludii.excel.converts.localdatetime;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.time.LocalDateTime;

/**
 * localDateTime转换器
 */
public class LocalDateTimeStringReadConverter extends ReadAndWriteConverter<LocalDateTime> {

    @Override
    public Class<LocalDateTime> supportJavaTypeKey() {
        return LocalDateTime.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public LocalDateTime convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        // Blank text returns null here, so the parser is only handed text with content.
        if (CommonUtils.isBlank(stringValue)){
            return null;
        }
        return CommonUtils.parseLocalDateTime(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(LocalDateTime value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // The empty cell is typed DATE even though this converter reads text cells.
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        // The pattern is read from excelWriteFormat without a null check, so callers must pass a
        // non-null format when the value is non-null.
        return new WriteCellData<>(WriteFormatUtils.formatToString(value,excelWriteFormat.getDataFormatPattern()));
    }
}
