/*
 * Maps Integer fields to and from text cells. Reading returns null for blank text and otherwise
 * parses it with Integer.valueOf. Writing formats the value into a string through
 * WriteFormatUtils, using the data format pattern from the write format.
 */
package io.gitee.ludii.excel.converts.integer;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Integer转String类
 */
public class IntegerStringReadConverter extends ReadAndWriteConverter<Integer> {

    @Override
    public Class<Integer> supportJavaTypeKey() {
        return Integer.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Integer convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        // Integer.valueOf does not trim and accepts no fraction or exponent, so " 42" or "42.0"
        // throws NumberFormatException. The same happens for values outside the int range.
        return Integer.valueOf(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(Integer value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // excelWriteFormat is dereferenced here and must be non-null whenever the value is
        // non-null.
        return new WriteCellData<>(
                WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
