/*
 * Maps Double fields to and from text cells. Reading treats blank text as null and parses anything
 * else with Double.valueOf. Writing renders the value as a string through WriteFormatUtils, using
 * the data format pattern of the write format.
 */
package io.gitee.ludii.excel.converts.doubleconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.utils.WriteFormatUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * Double转String类
 */
public class DoubleStringReadConverter extends ReadAndWriteConverter<Double> {

    @Override
    public Class<Double> supportJavaTypeKey() {
        return Double.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Double convertToJavaData(ReadCellData<?> readCellData) {
        String stringValue = readCellData.getStringValue();
        if (CommonUtils.isBlank(stringValue)) {
            return null;
        }
        // Double.valueOf trims surrounding whitespace and accepts forms like "1e3", but it throws
        // NumberFormatException on other text, such as "12,5".
        return Double.valueOf(stringValue);
    }

    @Override
    public WriteCellData<?> convertToExcelData(Double value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // excelWriteFormat is dereferenced for every non-null value, so it must not be null on
        // this path.
        return new WriteCellData<>(
                WriteFormatUtils.formatToString(value, excelWriteFormat.getDataFormatPattern()));
    }
}
