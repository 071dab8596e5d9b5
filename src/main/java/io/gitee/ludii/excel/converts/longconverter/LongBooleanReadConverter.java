/*
 * Serves the Long/BOOLEAN pair named by its key methods. A read returns null when the cell holds
 * no boolean, rather than 0L. A write of null still produces a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.longconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Long boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class LongBooleanReadConverter extends ReadAndWriteConverter<Long> {
    @Override
    public Class<Long> supportJavaTypeKey() {
        return Long.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Long convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        if (booleanValue == null) {
            return null;
        }
        // true becomes 1L and false becomes 0L, autoboxed to Long.
        return booleanValue ? 1L : 0L;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Long value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // The Long is unboxed and compared with 1L: 1 gives true, while 0, 2 and Long.MAX_VALUE
        // give false.
        return new WriteCellData<>(value == 1L);
    }
}
