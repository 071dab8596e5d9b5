/*
 * Serves the BigInteger/BOOLEAN pair named by its key methods. A cell with no boolean value reads
 * as null instead of ZERO, and a null value writes as a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.biginteger;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigInteger;

/**
 * BigInteger boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class BigIntegerBooleanReadConverter extends ReadAndWriteConverter<BigInteger> {
    @Override
    public Class<BigInteger> supportJavaTypeKey() {
        return BigInteger.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public BigInteger convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        // The guard stops the conditional below from unboxing null.
        if (booleanValue == null) {
            return null;
        }
        // true and false map onto the shared constants ONE and ZERO.
        return booleanValue ? BigInteger.ONE : BigInteger.ZERO;
    }

    @Override
    public WriteCellData<?> convertToExcelData(BigInteger value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // BigInteger has no scale, so equals is an exact numeric test here: 1 gives true, while 0,
        // 2 and -1 give false.
        return new WriteCellData<>(BigInteger.ONE.equals(value));
    }
}
