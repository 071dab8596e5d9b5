/*
 * Converts between Excel boolean cells and Java strings in both directions, reading the cell's
 * boolean as text and writing text back as a boolean cell.
 */
package io.gitee.ludii.excel.converts.string;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * 布尔值转 String
 */
public class StringBooleanReadConverter extends ReadAndWriteConverter<String> {

    /**
     * Compared ignoring case, so "TRUE" and "True" are also written as true.
     */
    private final String TRUE_STR = "true";
    private final String FALSE_STR = "false";

    @Override
    public Class<String> supportJavaTypeKey() {
        return String.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public String convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        // A cell without a boolean value reads as null, not as "false".
        if (booleanValue == null) {
            return null;
        }
        return booleanValue.toString();
    }

    @Override
    public WriteCellData<?> convertToExcelData(String value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // A null string still produces a cell typed BOOLEAN, just without a value.
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        if (TRUE_STR.equalsIgnoreCase(value)) {
            return new WriteCellData<>(true);
        }
        // Any other text, such as "yes", "1" or an empty string, is written as false.
        return new WriteCellData<>(false);
    }

}
