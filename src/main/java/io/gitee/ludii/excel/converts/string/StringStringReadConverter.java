/*
 * Serves the String/STRING pair. Reading maps empty text to null through defaultIfEmpty. Writing
 * passes the text straight through, and a null value yields a STRING-typed cell.
 */
package io.gitee.ludii.excel.converts.string;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * 文本转 String
 */
public class StringStringReadConverter extends ReadAndWriteConverter<String> {
    @Override
    public Class<String> supportJavaTypeKey() {
        return String.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    /**
     * A blank cell is read as empty text, which gives null.
     */
    @Override
    public String convertToJavaData(ReadCellData<?> readCellData) {
        return CommonUtils.defaultIfEmpty(readCellData.getStringValue(), null);
    }

    @Override
    public WriteCellData<?> convertToExcelData(String value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null value still produces a STRING-typed cell built from the type alone.
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // Non-null text, the empty string included, is written as given; only the read side maps
        // empty text to null.
        return new WriteCellData<>(value);
    }
}
