/*
 * Handles Object-typed fields backed by numeric cells. Reading prefers the cell's Date value when
 * one is present and otherwise returns the BigDecimal number. Writing parses the value's string
 * form into a BigDecimal.
 */
package io.gitee.ludii.excel.converts.objects;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.math.BigDecimal;
import java.util.Date;

/**
 * object number类型转换器<br/>
 *     支持excel 数字日期读取<br/>
 *
 */
public class ObjectNumberReadConverter extends ReadAndWriteConverter<Object> {

    @Override
    public Class<Object> supportJavaTypeKey() {
        return Object.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.NUMBER;
    }

    @Override
    public Object convertToJavaData(ReadCellData<?> readCellData) {
        /**
         * 返回默认为number类型
         * 如果为日期格式则返回date类型
         */
        Date dateValue = readCellData.getDateValue();
        // When the cell carries a date, the date takes precedence over the number; otherwise the
        // plain number is returned, and it may be null.
        if (dateValue != null){
            return dateValue;
        }
        return readCellData.getNumberValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Object value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.NUMBER);
        }
        // Only values whose text is a valid decimal, such as 3, 2.5 or 1E+3, convert; a Date's
        // text is not, so writing a Date here throws NumberFormatException.
        return new WriteCellData<>(new BigDecimal(String.valueOf(value)));
    }
}
