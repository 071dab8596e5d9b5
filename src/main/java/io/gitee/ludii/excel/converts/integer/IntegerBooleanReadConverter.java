/*
 * Serves the Integer/BOOLEAN pair named by its key methods. A read returns null when the cell
 * holds no boolean, rather than 0. A write of null still produces a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.integer;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Integer boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class IntegerBooleanReadConverter extends ReadAndWriteConverter<Integer> {
    @Override
    public Class<Integer> supportJavaTypeKey() {
        return Integer.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Integer convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        if (booleanValue == null) {
            return null;
        }
        // true becomes 1 and false becomes 0, autoboxed to Integer.
        return booleanValue ? 1 : 0;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Integer value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // One side is the primitive 1, so the Integer is unboxed and compared by value, not by
        // reference: 1 gives true, while 0, 2 and -1 give false.
        return new WriteCellData<>(value == 1);
    }
}
