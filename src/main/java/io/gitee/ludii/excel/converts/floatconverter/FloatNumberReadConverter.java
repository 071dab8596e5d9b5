/*
 * Maps Float fields to and from numeric cells. Reading narrows the cell's BigDecimal to a float,
 * and writing rebuilds a BigDecimal from the float's text. A missing number reads as null, and a
 * null field becomes an empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.floatconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * Float Number转换类
 */
public class FloatNumberReadConverter extends ReadAndWriteConverter<Float> {

    @Override
    public Class<Float> supportJavaTypeKey() {
        return Float.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Float convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // floatValue rounds to the nearest float, so a cell holding 0.1234567891 reads back with
        // only about seven significant digits.
        return numberValue.floatValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Float value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Float.toString gives the float's shortest decimal text, so 0.1f is written as 0.1
        // instead of the 0.10000000149011612 that a conversion through double would produce.
        return new WriteCellData<>(new BigDecimal(Float.toString(value)));
    }
}
