/*
 * Serves the Object/STRING pair, so a field declared as Object reads a text cell as a String and
 * writes its value as text. A round trip therefore turns a non-String value into its string form.
 */
package io.gitee.ludii.excel.converts.objects;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * object String类型转换器<br/>
 *     支持excel 文本读取<br/>
 */
public class ObjectStringReadConverter extends ReadAndWriteConverter<Object> {
    @Override
    public Class<Object> supportJavaTypeKey() {
        return Object.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Object convertToJavaData(ReadCellData<?> readCellData) {
        // The field receives a String, never its former type.
        return readCellData.getStringValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Object value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.STRING);
        }
        // String.valueOf uses toString, so the Integer 12 is written as the text 12.
        return new WriteCellData<>(String.valueOf(value));
    }
}
