/*
 * Maps Float fields to and from text cells. Reading returns null for blank text and parses the
 * rest with Float.valueOf. Writing formats the value into a string with WriteFormatUtils, using
 * the pattern from the write format.
 */
package io.gitee.ludii.excel.converts.floatconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Float转String类
 */
public class FloatStringReadConverter extends ReadAndWriteConverter<Float> {

    @Override
    public Class<Float> supportJavaTypeKey() {
        return Float.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Float convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        // Float.valueOf trims whitespace and accepts exponents, and it throws
        // NumberFormatException on other text. Numbers beyond the float range, such as "1e40",
        // become infinity.
        return Float.valueOf(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(Float value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // The pattern is read from excelWriteFormat, so a non-null value needs a non-null format.
        return new WriteCellData<>(
                WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
