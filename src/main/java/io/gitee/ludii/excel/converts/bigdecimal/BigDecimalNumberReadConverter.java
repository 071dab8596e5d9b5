/*
 * Serves the BigDecimal/NUMBER pair. Both directions hand the BigDecimal across unchanged, so
 * scale and digits survive a round trip: 12.50 stays 12.50.
 */
package io.gitee.ludii.excel.converts.bigdecimal;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * BigDecimal number converter, the number is kept exactly
 */
public class BigDecimalNumberReadConverter extends ReadAndWriteConverter<BigDecimal> {
    @Override
    public Class<BigDecimal> supportJavaTypeKey() {
        return BigDecimal.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public BigDecimal convertToJavaData(ReadCellData<?> readCellData) {
        // No null check is needed here, because a cell without a number gives null and that is
        // returned as is.
        return readCellData.getNumberValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(BigDecimal value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null value still yields a NUMBER-typed cell, built from the type rather than from
            // a value.
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        return new WriteCellData<>(value);
    }
}
