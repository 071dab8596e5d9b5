/*
 * Maps Byte fields to numeric cells. Reading narrows the cell's BigDecimal to a byte, and writing
 * widens the byte back to a BigDecimal. A missing number reads as null, and a null value writes an
 * empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.byteconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * Byte number converter
 */
public class ByteNumberReadConverter extends ReadAndWriteConverter<Byte> {
    @Override
    public Class<Byte> supportJavaTypeKey() {
        return Byte.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Byte convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // byteValue drops any fraction and keeps only the low eight bits, with no range check. So
        // 1.9 reads as 1, and 300 reads as 44 (300 minus 256).
        return numberValue.byteValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Byte value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Going through the decimal string gives an exact integer BigDecimal with scale zero, so
        // -5 becomes -5.
        return new WriteCellData<>(new BigDecimal(Byte.toString(value)));
    }
}
