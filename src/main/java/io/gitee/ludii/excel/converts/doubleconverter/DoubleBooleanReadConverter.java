/*
 * Serves the Double/BOOLEAN pair named by its key methods. A read returns null when the cell holds
 * no boolean, rather than 0.0. A write of null still produces a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.doubleconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Double boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class DoubleBooleanReadConverter extends ReadAndWriteConverter<Double> {
    @Override
    public Class<Double> supportJavaTypeKey() {
        return Double.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Double convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        if (booleanValue == null) {
            return null;
        }
        // Only exact 1.0 and 0.0 are produced, boxed to Double.
        return booleanValue ? 1D : 0D;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Double value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // The Double is unboxed and compared as a double: 1.0 gives true, while 0.999, 2.0 and NaN
        // give false, since there is no tolerance.
        return new WriteCellData<>(value == 1D);
    }
}
