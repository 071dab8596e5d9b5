/*
 * Maps Integer fields to and from numeric cells. Reading cuts the cell's BigDecimal down to an
 * int, and writing builds a BigDecimal from the integer's decimal text. Null on either side maps
 * to null or to an empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.integer;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * Integer Number转换类
 */
public class IntegerNumberReadConverter extends ReadAndWriteConverter<Integer> {

    @Override
    public Class<Integer> supportJavaTypeKey() {
        return Integer.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Integer convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // intValue drops any fraction, so 3.9 reads as 3 and -3.9 as -3. A value outside the int
        // range keeps only its low 32 bits instead of raising an error.
        return numberValue.intValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Integer value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Integer.toString gives a BigDecimal with scale 0, so 42 is written as the whole number
        // 42 with no decimal places.
        return new WriteCellData<>(new BigDecimal(Integer.toString(value)));
    }
}
