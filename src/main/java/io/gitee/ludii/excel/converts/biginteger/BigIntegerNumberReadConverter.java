/*
 * Serves the BigInteger/NUMBER pair. Reading narrows the cell's BigDecimal to a whole number.
 * Writing widens the BigInteger back to a BigDecimal with scale zero.
 */
package io.gitee.ludii.excel.converts.biginteger;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * BigInteger number converter
 */
public class BigIntegerNumberReadConverter extends ReadAndWriteConverter<BigInteger> {
    @Override
    public Class<BigInteger> supportJavaTypeKey() {
        return BigInteger.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    /**
     * toBigInteger drops the fraction, so 12.9 reads as 12.
     */
    @Override
    public BigInteger convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        // The guard is needed because toBigInteger cannot be called on a null number, so an empty
        // cell reads as null.
        if (numberValue == null) {
            return null;
        }
        // toBigInteger truncates toward zero, so -12.9 reads as -12, not -13.
        return numberValue.toBigInteger();
    }

    @Override
    public WriteCellData<?> convertToExcelData(BigInteger value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // This conversion is exact, so no digits are lost on write, even for values beyond long
        // range.
        return new WriteCellData<>(new BigDecimal(value));
    }
}
