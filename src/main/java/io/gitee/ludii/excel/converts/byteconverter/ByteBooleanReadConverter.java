/*
 * Serves the Byte/BOOLEAN pair named by its key methods. A read returns null when the cell holds
 * no boolean, rather than defaulting to 0. A write of null still produces a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.byteconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Byte boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class ByteBooleanReadConverter extends ReadAndWriteConverter<Byte> {
    @Override
    public Class<Byte> supportJavaTypeKey() {
        return Byte.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Byte convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        if (booleanValue == null) {
            return null;
        }
        // The casts make the conditional a byte expression so it boxes to Byte; plain int literals
        // would not compile against the Byte return type.
        return booleanValue ? (byte) 1 : (byte) 0;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Byte value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // The Byte is unboxed and compared numerically, so (byte) 1 gives true while 0, 2 and -1
        // give false.
        return new WriteCellData<>(value == 1);
    }
}
