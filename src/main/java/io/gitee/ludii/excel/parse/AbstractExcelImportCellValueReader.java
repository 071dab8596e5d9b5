/*
 * Turns a POI sheet into plain Java values: the header row as strings and each data row as a list
 * of cell objects. Subclasses supply the sheet, the data start row and the formula evaluator. The
 * header row defaults to the row just above the data start, and the data end defaults to the
 * sheet's last row. Cells become a String, Double, Date or Boolean, or the empty string for an
 * absent or unhandled cell; formulas are evaluated, and an error value in a cell or formula result
 * aborts with ExcelException.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractExcelImportCellValueReader implements ExcelImportCellValueReader {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Returned for absent cells and unhandled cell types so that each column still takes its place
     * in a row's list.
     */
    protected static final String EMPTY_STRING = "";

    @Override
    public List<String> getHeaderValueList() {
        // With the default getHeaderColumnIndex, a data start of 0 gives -1 here and throws; a
        // start of 1 reads row 0 as the header.
        final int headerRowIndex = getHeaderColumnIndex();
        if (headerRowIndex < 0) {
            throw new ExcelException("请设置正确的标题所在行");
        }
        Row row = getRow(headerRowIndex);
        if (row == null) {
            throw new ExcelException("不存在的标题行");
        }
        List<String> headerValueList = new ArrayList<>();
        // POI's getLastCellNum is one past the last cell index, so the loop covers columns 0..n-1;
        // a row with no cells gives -1 and an empty list.
        final short lastCellNum = row.getLastCellNum();
        for (int j = 0; j < lastCellNum; j++) {
            Object cellValue = getCellValue(row, j);
            // A numeric header becomes text such as "12.0"; an absent cell gives the empty string.
            headerValueList.add(Objects.toString(cellValue));
        }
        log.debug("标题行：{}", headerValueList);

        return headerValueList;
    }

    @Override
    public List<List<Object>> getCellValueListList() {
        List<List<Object>> cellValueListList = new ArrayList<>();
        final int dataRowStartIndex = getDataRowStartIndex();
        final int dataRowEndIndex = getDataRowEndIndex();

        // Both ends are inclusive because getLastRowNum is the index of the last row; for example
        // start 1 and last row 10 visit rows 1 to 10.
        for (int i = dataRowStartIndex; i <= dataRowEndIndex; i++) {
            Row row = getRow(i);
            // Missing rows add no entry, so positions in the result need not match sheet row
            // numbers.
            if (row == null) {
                continue;
            }

            List<Object> cellValueList = new ArrayList<>();
            final short lastCellNum = row.getLastCellNum();
            // Rows are not padded to a common width, so inner list lengths follow each row's own
            // last cell and can differ.
            for (int j = 0; j < lastCellNum; j++) {
                Object cellValue = getCellValue(row, j);
                cellValueList.add(cellValue);
            }
            cellValueListList.add(cellValueList);
        }

        return cellValueListList;
    }

    private Object getCellValue(Row row, int columnIndex) {
        Cell cell = row.getCell(columnIndex);
        if (cell == null) {
            return EMPTY_STRING;
        }
        return this.getValueByCell(cell);
    }

    private Object getValueByCell(Cell cell) {
        Object cellValue;
        CellType cellType = cell.getCellType();
        switch (cellType) {
            case STRING:
                cellValue = cell.getStringCellValue();
                break;

            case NUMERIC:
                // Excel stores dates as numbers, and only the cell's date format tells them apart;
                // date-formatted cells become java.util.Date, others stay Double.
                if (DateUtil.isCellDateFormatted(cell)) {
                    cellValue = DateUtil.getJavaDate(cell.getNumericCellValue());
                } else {
                    cellValue = cell.getNumericCellValue();
                }
                break;

            case BOOLEAN:
                cellValue = cell.getBooleanCellValue();
                break;

            case FORMULA:
                // 公式单元格取计算后的结果
                FormulaEvaluator formulaEvaluator = getFormulaEvaluator();
                // The evaluator computes the formula's result, which getValueByCellValue maps to a
                // Java value.
                CellValue evaluatorCellValue = formulaEvaluator.evaluate(cell);
                cellValue = getValueByCellValue(evaluatorCellValue);
                break;

            case ERROR:
                // 错误代码
                byte errorCode = cell.getErrorCellValue();
                // 错误信息
                FormulaError errorMsg = FormulaError.forInt(errorCode);
                // An error cell aborts the whole read; the row and column in the message are POI's
                // zero-based indexes.
                throw new ExcelException(String.format("读取单元格:第%s行、第%s列出现错误。错误信息：%s",
                        cell.getRowIndex(), cell.getColumnIndex(), errorMsg));

            default:
                cellValue = EMPTY_STRING;
                break;
        }
        return cellValue;
    }

    /**
     * Maps an evaluated formula result; numbers stay Double here because this path makes no
     * date-format check.
     */
    private Object getValueByCellValue(CellValue cellValue) {
        Object cellValueObject;
        CellType cellType = cellValue.getCellType();
        switch (cellType) {
            case STRING:
                cellValueObject = cellValue.getStringValue();
                break;

            case NUMERIC:
                cellValueObject = cellValue.getNumberValue();
                break;

            case BOOLEAN:
                cellValueObject = cellValue.getBooleanValue();
                break;

            case ERROR:
                // 错误代码
                byte errorCode = cellValue.getErrorValue();
                // 错误信息
                FormulaError errorMsg = FormulaError.forInt(errorCode);
                // Only the error is reported, because this method does not receive the cell's
                // position.
                throw new ExcelException(String.format("读取单元格出现错误。错误信息：%s", errorMsg));

            default:
                cellValueObject = EMPTY_STRING;
                break;
        }
        return cellValueObject;
    }

    protected abstract Sheet getSheet();

    /**
     * 标题所在行索引
     *
     * @return 标题所在行索引
     */
    protected int getHeaderColumnIndex() {
        // Defaults to the row just above the data start: data start 3 gives header row 2. Override
        // this when the header sits elsewhere.
        return this.getDataRowStartIndex() - 1;
    }

    /**
     * 数据起始行索引
     *
     * @return 数据起始行索引
     */
    protected abstract int getDataRowStartIndex();

    /**
     * 数据终止行索引
     *
     * @return 数据终止行索引
     */
    protected int getDataRowEndIndex() {
        Sheet sheet = this.getSheet();
        // Subclasses can override this to stop before trailing rows.
        return sheet.getLastRowNum();
    }

    protected Row getRow(int rowIndex) {
        // POI returns null for a row that was never written, and both callers skip or reject that
        // case.
        return getSheet().getRow(rowIndex);
    }

    /**
     * Called for each FORMULA cell read.
     */
    protected abstract FormulaEvaluator getFormulaEvaluator();

}
