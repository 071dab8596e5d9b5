/*
 * Maps Boolean fields to text cells through Boolean's own parsing and printing. Blank text reads
 * as null, and a null value writes an empty STRING cell.
 */
package io.gitee.ludii.excel.converts.booleanconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Boolean type processor
 */
public class BooleanStringReadConverter extends ReadAndWriteConverter<Boolean> {

    @Override
    public Class<Boolean> supportJavaTypeKey() {
        return Boolean.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Boolean convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        // Boolean.valueOf gives true only for "true" in any letter case, so this never throws.
        // Text such as "yes", "1" or "TRUE " with a trailing space gives false.
        return Boolean.valueOf(readCellData.getStringValue());
    }

    @Override
    public WriteCellData<?> convertToExcelData(Boolean value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // Writes lower-case "true" or "false", and each reads back to the same value.
        return new WriteCellData<>(Boolean.toString(value));
    }
}
