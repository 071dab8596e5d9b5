/*
 * Maps Double fields to and from numeric cells. Reading takes the cell's BigDecimal number value
 * and narrows it to a double, and writing turns the double back into a BigDecimal. A cell with no
 * number reads as null, and a null field is written as an empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.doubleconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * Double Number转换类
 */
public class DoubleNumberReadConverter extends ReadAndWriteConverter<Double> {

    @Override
    public Class<Double> supportJavaTypeKey() {
        return Double.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Double convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        // doubleValue rounds to the nearest double, and a value beyond the double range becomes
        // infinity.
        return numberValue.doubleValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Double value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Going through Double.toString keeps the shortest decimal text, so 0.1 is written as
        // exactly 0.1 rather than the long binary expansion that new BigDecimal(0.1) would give;
        // NaN or infinity make this constructor throw NumberFormatException.
        return new WriteCellData<>(new BigDecimal(Double.toString(value)));
    }
}
