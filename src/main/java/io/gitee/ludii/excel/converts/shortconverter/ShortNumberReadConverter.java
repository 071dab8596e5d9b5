/*
 * Converts Short fields to and from numeric cells. It reads the cell's BigDecimal and writes the
 * value as an exact BigDecimal, so null reads as null and writes as an empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.shortconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * short转换器
 */
public class ShortNumberReadConverter extends ReadAndWriteConverter<Short> {

    @Override
    public Class<Short> supportJavaTypeKey() {
        return Short.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Short convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null){
            return null;
        }
        // shortValue drops the fraction and keeps only the low 16 bits when out of range, so 7.8
        // becomes 7 and 40000 becomes -25536.
        return numberValue.shortValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Short value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Short.toString supplies exact digits, so 7 is written as BigDecimal 7 with no binary
        // rounding.
        return new WriteCellData<>(new BigDecimal(Short.toString(value)));
    }
}
