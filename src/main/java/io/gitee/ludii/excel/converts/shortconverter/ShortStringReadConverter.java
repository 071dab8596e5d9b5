/*
 * Converts Short fields to and from text cells. Blank text reads as null and other text is parsed
 * with Short.valueOf. Writing formats the value with the pattern from the supplied
 * ExcelWriteFormat through WriteFormatUtils.
 */
package io.gitee.ludii.excel.converts.shortconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * short转换器
 */
public class ShortStringReadConverter extends ReadAndWriteConverter<Short> {

    @Override
    public Class<Short> supportJavaTypeKey() {
        return Short.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Short convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)){
            return null;
        }
        // Short.valueOf throws NumberFormatException for decimals, separators, surrounding spaces,
        // or numbers outside -32768 to 32767 such as "40000".
        return Short.valueOf(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(Short value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null value writes an empty cell typed STRING, matching this converter's cell type.
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // excelWriteFormat must be non-null here, because its pattern is read directly.
        return new WriteCellData<>(WriteFormatUtils.formatToString(value,excelWriteFormat.getDataFormatPattern()));
    }
}
