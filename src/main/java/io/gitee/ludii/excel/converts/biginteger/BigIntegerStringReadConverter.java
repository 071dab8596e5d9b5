/*
 * Converts between BigInteger fields and text cells. Reading parses the cell's string into a
 * BigInteger, and writing renders the value as a string with the write format's pattern. Blank
 * text reads as null, and a null value writes an empty cell typed STRING.
 */
package io.gitee.ludii.excel.converts.biginteger;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigInteger;

/**
 * BigInteger string converter
 */
public class BigIntegerStringReadConverter extends ReadAndWriteConverter<BigInteger> {
    @Override
    public Class<BigInteger> supportJavaTypeKey() {
        return BigInteger.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public BigInteger convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        // Blank text is turned into null here, because BigInteger(String) would throw on it. It
        // also accepts only an optional sign followed by digits, so "12.5" or "1e3" throws
        // NumberFormatException.
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        return new BigInteger(readCellData.getStringValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(BigInteger value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        return new WriteCellData<>(WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
