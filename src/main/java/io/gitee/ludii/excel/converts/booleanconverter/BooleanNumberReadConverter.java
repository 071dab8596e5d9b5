/*
 * Maps Boolean fields to numeric cells. Reading treats a cell equal to 1 as true and every other
 * number as false, and writing stores true as 1 and false as 0. A missing number reads as null,
 * and a null value writes an empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.booleanconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * Boolean and number converter. 1 corresponds to true, any other number to false
 */
public class BooleanNumberReadConverter extends ReadAndWriteConverter<Boolean> {
    @Override
    public Class<Boolean> supportJavaTypeKey() {
        return Boolean.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Boolean convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // compareTo ignores scale, so both 1.00 and 1 give true, where equals would not. Values
        // such as 2, 0 and -1 all give false.
        if (BigDecimal.ONE.compareTo(numberValue) == 0) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Boolean value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // A round trip keeps the value only for 0 and 1. A cell holding 5 reads as false and
        // writes back as 0.
        return new WriteCellData<>(value ? BigDecimal.ONE : BigDecimal.ZERO);
    }
}
