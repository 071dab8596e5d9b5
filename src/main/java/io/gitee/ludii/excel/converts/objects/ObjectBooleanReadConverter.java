/*
 * Handles Object-typed fields backed by boolean cells. Reading returns the cell's Boolean as it
 * is. Writing turns any non-null value into TRUE or FALSE by comparing its string form against two
 * fixed texts.
 */
package io.gitee.ludii.excel.converts.objects;

import io.gitee.ludii.excel.converts.ReadAndWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * object Boolean类型转换器<br/>
 *     支持excel 布尔读取<br/>
 *
 */
public class ObjectBooleanReadConverter extends ReadAndWriteConverter<Object> {

    /**
     * Compared with String.valueOf of the written value, so Integer 1, Long 1 and the text "1"
     * match, but 1.0 gives "1.0" and does not.
     */
    private final String TRUE_NUMBER_STRING = "1";
    /**
     * The match is case-sensitive: Boolean.TRUE and "true" match, while "TRUE" or "True" end up as
     * false.
     */
    private final String TRUE_STRING = "true";

    @Override
    public Class<Object> supportJavaTypeKey() {
        return Object.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.BOOLEAN;
    }

    /**
     * 返回单元格的布尔值
     * @param readCellData 解析的数据类型
     * @return 单元格的布尔值
     */
    @Override
    public Object convertToJavaData(ReadCellData<?> readCellData) {
        return readCellData.getBooleanValue();
    }

    @Override
    public WriteCellData<?> convertToExcelData(Object value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.BOOLEAN);
        }
        /**
         * 如果值为数字1则返回Boolean类型true，否则为文本'true' 则放回true,否则返回false
         */
        String valueStr = String.valueOf(value);
        if (TRUE_NUMBER_STRING.equals(valueStr) || TRUE_STRING.equals(valueStr)) {
            return new WriteCellData<>(Boolean.TRUE);
        }
        // Every other non-null value, such as "0", "false", 2 or any unrelated text, writes FALSE
        // rather than failing.
        return new WriteCellData<>(Boolean.FALSE);
    }
}
