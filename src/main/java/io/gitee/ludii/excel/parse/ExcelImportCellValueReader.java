/*
 * Supplies the header texts and the data rows as lists of cell values; it is AutoCloseable, so
 * callers close it after reading.
 */
package io.gitee.ludii.excel.parse;

import java.util.List;

/**
 *  导入Excel的单元格数据读取
 */
public interface ExcelImportCellValueReader extends AutoCloseable {

    List<String> getHeaderValueList();

    List<List<Object>> getCellValueListList();

}
