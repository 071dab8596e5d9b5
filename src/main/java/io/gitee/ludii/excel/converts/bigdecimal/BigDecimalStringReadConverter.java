/*
 * Converts between BigDecimal fields and text cells. Reading parses the cell's string into a
 * BigDecimal, and writing renders the value as a string using the pattern from the write format.
 * Blank text reads as null, and a null value writes an empty cell typed STRING.
 */
package io.gitee.ludii.excel.converts.bigdecimal;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * 实现BigDecimal读写转换器
 */
public class BigDecimalStringReadConverter extends ReadAndWriteConverter<BigDecimal> {
    @Override
    public Class<BigDecimal> supportJavaTypeKey() {
        return BigDecimal.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public BigDecimal convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        // Blank text returns null before parsing, because new BigDecimal would throw
        // NumberFormatException on it. Other non-numeric text such as "abc" still throws, and
        // "1.50" keeps its scale of two.
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        return new BigDecimal(readCellData.getStringValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(BigDecimal value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        return new WriteCellData<>(WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
