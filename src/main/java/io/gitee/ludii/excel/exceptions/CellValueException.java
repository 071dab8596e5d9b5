/*
 * Appends the caller's row and column indexes, exactly as given, to the message.
 */
package io.gitee.ludii.excel.exceptions;

/**
 * 单元格取值异常，消息中带有单元格所在的行列索引
 */
public class CellValueException extends ExcelException {

    public CellValueException(String message, int rowIndex, int columnIndex) {
        super(String.format("%s 行索引：%s，列索引：%s", message, rowIndex, columnIndex));
    }

}
