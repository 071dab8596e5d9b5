/*
 * Serves the Short/BOOLEAN pair named by its key methods. A read returns null when the cell holds
 * no boolean, rather than 0. A write of null still produces a BOOLEAN-typed cell.
 */
package io.gitee.ludii.excel.converts.shortconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Short boolean converter. true corresponds to 1 and false to 0; writing 1 gives true, any other number false
 */
public class ShortBooleanReadConverter extends ReadAndWriteConverter<Short> {
    @Override
    public Class<Short> supportJavaTypeKey() {
        return Short.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    @Override
    public Short convertToJavaData(ReadCellData<?> readCellData) {
        Boolean booleanValue = readCellData.getBooleanValue();
        if (booleanValue == null) {
            return null;
        }
        // The casts make the conditional a short expression so it boxes to Short; plain int
        // literals would not compile here.
        return booleanValue ? (short) 1 : (short) 0;
    }

    @Override
    public WriteCellData<?> convertToExcelData(Short value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        // The Short is unboxed and widened to int for the comparison, so 1 gives true while 0, 2
        // and -1 give false.
        return new WriteCellData<>(value == 1);
    }
}
