/*
 * Maps Byte fields to text cells using Byte's decimal parsing and printing. Blank text reads as
 * null, and a null value writes an empty STRING cell.
 */
package io.gitee.ludii.excel.converts.byteconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Byte type processor
 */
public class ByteStringReadConverter extends ReadAndWriteConverter<Byte> {
    @Override
    public Class<Byte> supportJavaTypeKey() {
        return Byte.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Byte convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        // Unlike the numeric converter, this checks the range. Byte.valueOf parses "-128" through
        // "127", and it throws NumberFormatException for "128", "300" or "1.5".
        return Byte.valueOf(readCellData.getStringValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(Byte value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // Prints plain decimal digits with a leading minus for negatives, so every written value
        // parses back unchanged.
        return new WriteCellData<>(Byte.toString(value));
    }
}
