/*
 * Serves the Boolean/BOOLEAN pair and passes values straight through in both directions; only a
 * null value on write takes its own path.
 */
package io.gitee.ludii.excel.converts.booleanconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Boolean type processor
 */
public class BooleanBooleanReadConverter extends ReadAndWriteConverter<Boolean> {
    @Override
    public Class<Boolean> supportJavaTypeKey() {
        return Boolean.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Boolean convertToJavaData(ReadCellData<?> readCellData) {
        // A cell with no boolean yields null, which is returned unchanged.
        return readCellData.getBooleanValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Boolean value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            // Null still produces a cell typed BOOLEAN, built from the type instead of a value.
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        return new WriteCellData<>(value);
    }
}
