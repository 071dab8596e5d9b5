/*
 * Converts Long fields to and from numeric cells by reading the cell's BigDecimal and writing the
 * value back as an exact BigDecimal; a null on either side becomes null or an empty NUMBER cell.
 */
package io.gitee.ludii.excel.converts.longconverter;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;

/**
 * long转换器
 */
public class LongNumberReadConverter extends ReadAndWriteConverter<Long> {

    @Override
    public Class<Long> supportJavaTypeKey() {
        return Long.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Long convertToJavaData(ReadCellData<?> readCellData) {
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null){
            return null;
        }
        // longValue drops any fractional part and keeps only the low-order bits when the number is
        // outside the long range, e.g. 12.9 becomes 12.
        return numberValue.longValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Long value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Building the BigDecimal from Long.toString keeps the exact digits, e.g. 42 becomes 42
        // with scale 0 and no binary rounding.
        return new WriteCellData<>(new BigDecimal(Long.toString(value)));
    }
}
