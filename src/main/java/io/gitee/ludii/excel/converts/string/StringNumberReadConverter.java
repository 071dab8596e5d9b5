/*
 * Converts between Excel numeric cells and Java strings. Reading renders a date-valued cell as
 * date text and any other number as decimal text. Writing parses the string into a BigDecimal
 * cell.
 */
package io.gitee.ludii.excel.converts.string;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数字转 String
 */
public class StringNumberReadConverter extends ReadAndWriteConverter<String> {

    @Override
    public Class<String> supportJavaTypeKey() {
        return String.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public String convertToJavaData(ReadCellData<?> readCellData) {
        // The date value is checked first, so a numeric cell that carries a date never reaches the
        // plain number branch.
        Date date = readCellData.getDateValue();
        if (date != null) {
            // A fresh formatter per call avoids sharing SimpleDateFormat, which is not
            // thread-safe; output is year, month and day digits, a space, then 24-hour time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
            return simpleDateFormat.format(date);
        }
        BigDecimal numberValue = readCellData.getNumberValue();
        if (numberValue == null) {
            return null;
        }
        return numberValue.toString();
    }

    @Override
    public WriteCellData<?> convertToExcelData(String value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Text BigDecimal cannot parse, such as "1,000" or "abc", throws NumberFormatException
        // here.
        return new WriteCellData<>(new BigDecimal(value));
    }

}
