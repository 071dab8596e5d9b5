/*
 * Serves the Float/BOOLEAN pair named by its key methods. A read returns null when the cell holds
 * no boolean, rather than 0. A write of null still produces a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.floatconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Float boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class FloatBooleanReadConverter extends ReadAndWriteConverter<Float> {
    @Override
    public Class<Float> supportJavaTypeKey() {
        return Float.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Float convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        if (booleanValue == null) {
            return null;
        }
        // Only exact 1F and 0F are produced, boxed to Float.
        return booleanValue ? 1F : 0F;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Float value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // The Float is unboxed and compared as a float: 1.0F gives true, while 0.5F, 2F and NaN
        // give false, since there is no tolerance.
        return new WriteCellData<>(value == 1F);
    }
}
