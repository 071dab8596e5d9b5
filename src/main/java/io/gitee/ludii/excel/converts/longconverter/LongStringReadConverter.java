/*
 * Converts Long fields to and from text cells. Blank text reads as null and other text is parsed
 * with Long.valueOf. Writing formats the value with the pattern from the supplied ExcelWriteFormat
 * through WriteFormatUtils.
 */
package io.gitee.ludii.excel.converts.longconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

public class LongStringReadConverter extends ReadAndWriteConverter<Long> {

    @Override
    public Class<Long> supportJavaTypeKey() {
        return Long.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Long convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)){
            return null;
        }
        // Long.valueOf accepts only an optional sign and decimal digits, so text such as "12.0", "
        // 12" or "1,000" throws NumberFormatException.
        return Long.valueOf(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(Long value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null value writes an empty cell typed STRING, matching the cell type this
            // converter handles.
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        return new WriteCellData<>(WriteFormatUtils.formatToString(value,excelWriteFormat.getDataFormatPattern()));
    }
}
