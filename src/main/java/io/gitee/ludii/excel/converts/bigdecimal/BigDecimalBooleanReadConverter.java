/*
 * Serves the BigDecimal/BOOLEAN pair named by its two key methods. On read, a cell with no boolean
 * value passes through as null rather than becoming ZERO. On write, a null value still produces a
 * cell typed BOOLEAN.
 */
package io.gitee.ludii.excel.converts.bigdecimal;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * BigDecimal boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class BigDecimalBooleanReadConverter extends ReadAndWriteConverter<BigDecimal> {
    @Override
    public Class<BigDecimal> supportJavaTypeKey() {
        return BigDecimal.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public BigDecimal convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        // Without this guard, unboxing the missing boolean would throw.
        if (booleanValue == null) {
            return null;
        }
        return booleanValue ? BigDecimal.ONE : BigDecimal.ZERO;
    }

    @Override
    public WriteCellData<?> convertToExcelData(BigDecimal value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // compareTo ignores scale, so 1.00 and 1.0 give true, while equals would reject them for
        // their different scale; 0, 2 and 0.5 give false.
        return new WriteCellData<>(BigDecimal.ONE.compareTo(value) == 0);
    }
}
