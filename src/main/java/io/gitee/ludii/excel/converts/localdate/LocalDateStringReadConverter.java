/*
 * Reads text cells as LocalDate and writes LocalDate as formatted text. Reading returns null for
 * blank text and hands everything else to CommonUtils.parseLocalDate. Writing formats the date
 * through WriteFormatUtils, using the data format pattern of the write format.
 */
package io.gitee.ludii.excel.converts.localdate;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.time.LocalDate;

/**
 * LocalDate转String类
 */
public class LocalDateStringReadConverter extends ReadAndWriteConverter<LocalDate> {

    @Override
    public Class<LocalDate> supportJavaTypeKey() {
        return LocalDate.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public LocalDate convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        // Which date layouts are accepted, and what happens on text that cannot be parsed, is
        // decided by CommonUtils.parseLocalDate.
        return CommonUtils.parseLocalDate(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(LocalDate value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null value yields an empty cell typed DATE, not STRING as in the other string
            // converters.
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        // The formatted string becomes the cell value. excelWriteFormat must be non-null here
        // because its pattern is read.
        return new WriteCellData<>(
                WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
