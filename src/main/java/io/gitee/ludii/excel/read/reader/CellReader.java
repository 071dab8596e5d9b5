/*
 * Turns an Apache POI cell into a ReadCellData tagged with a CellDataTypeEnum, holding the cell's
 * value and its row and column. readCellData chooses how to read by cell type and hands formula
 * cells to formatCellValue. That method evaluates the formula when an evaluator was given and
 * otherwise keeps the formula text. The evaluator is fixed at construction.
 */
package io.gitee.ludii.excel.read.reader;

import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.exceptions.CellValueException;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;

import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;

/**
 * <p> 该类提供读取单元格数据的基本方法。 <p/>
 */
public class CellReader {
    
    /**
     * May be null; then formula cells are read as their formula text rather than computed.
     */
    private final FormulaEvaluator formulaEvaluator;
    
    public CellReader(FormulaEvaluator formulaEvaluator) {
        this.formulaEvaluator = formulaEvaluator;
    }
    
    /**
     * 读取单元格数据，将读取的数据拼装成{@link ReadCellData}。
     *
     * @param cell 等待处理的单元格。
     * @return 处理后的单元格数据。
     */
    public ReadCellData<?> readCellData(Cell cell) {
        // A null cell gives an EMPTY result with no row or column index, because the position is
        // only set after the switch.
        if (cell == null) {
            return new ReadCellData<>(CellDataTypeEnum.EMPTY);
        }
        
        CellType cellType = cell.getCellType();
        
        // 声明单元格数据
        ReadCellData<?> readCellData;
        
        // 判断当前单元格类型，根据不同的类型使用不同的方式读取数据
        switch (cellType) {
            // 字符串
            case STRING:
                readCellData = new ReadCellData<>(CellDataTypeEnum.STRING);
                readCellData.setStringValue(cell.getStringCellValue());
                break;
            // 数字
            case NUMERIC:
                readCellData = new ReadCellData<>(CellDataTypeEnum.NUMBER);
                // Going through String.valueOf uses the double's shortest decimal form, so 0.1
                // becomes BigDecimal 0.1, not the long binary expansion that new BigDecimal(0.1)
                // would give.
                readCellData.setNumberValue(new BigDecimal(String.valueOf(cell.getNumericCellValue())));
                
                // Excel stores dates as numbers, so a date-formatted cell keeps its NUMBER type
                // and serial number and also gets a dateValue.
                if (DateUtil.isCellDateFormatted(cell)) {
                    readCellData.setDateValue(cell.getDateCellValue());
                }
                break;
            // 布尔值
            case BOOLEAN:
                readCellData = new ReadCellData<>(CellDataTypeEnum.BOOLEAN);
                readCellData.setBooleanValue(cell.getBooleanCellValue());
                break;
            // 公式类型
            case FORMULA:
                // 格式化公式内容
                readCellData = formatCellValue(cell, this.getFormulaEvaluator());
                break;
            // 空
            case BLANK:
                // A blank cell becomes an empty STRING, unlike a null cell, which is EMPTY.
                readCellData = new ReadCellData<>(CellDataTypeEnum.STRING);
                readCellData.setStringValue("");
                break;
            // 其他类型
            case _NONE:
                readCellData = new ReadCellData<>(CellDataTypeEnum.EMPTY);
                break;
            // 异常。
            case ERROR:
                // Error cells are also reduced to an empty string, and the error code is not kept.
                readCellData = new ReadCellData<>(CellDataTypeEnum.STRING);
                readCellData.setStringValue("");
                break;
            // Reached only for a cell type not handled above.
            default:
                throw new CellValueException("读取单元格值失败。", cell.getRowIndex(), cell.getColumnIndex());
        }
        
        // 为读取到的单元格数据设置数据的位置信息
        int rowIndex = cell.getRowIndex();
        int columnIndex = cell.getColumnIndex();
        
        readCellData.setRowIndex(rowIndex);
        readCellData.setColumnIndex(columnIndex);
        
        return readCellData;
    }
    
    /**
     * 读取公式单元格的数据，没有计算器时读取公式文本。
     *
     * @param cell 等待读取的单元格。
     * @return 处理后的单元格数据。
     */
    private ReadCellData<?> formatCellValue(Cell cell, FormulaEvaluator formulaEvaluator) {
        CellValue cellValue;
        ReadCellData<?> readCellData;
        
        // With no evaluator the result is a STRING holding the formula text as POI returns it, for
        // example SUM(A1:A3) without the leading equals sign.
        if (formulaEvaluator == null) {
            // 如果没有计算器，直接读取文本内容
            readCellData = new ReadCellData<>(CellDataTypeEnum.STRING);
            readCellData.setStringValue(cell.getCellFormula());
        } else {
            // 计算公式
            cellValue = formulaEvaluator.evaluate(cell);
            
            CellType cellValueCellType = cellValue.getCellType();
            
            switch (cellValueCellType) {
                // 字符串
                case STRING:
                    readCellData = new ReadCellData<>(CellDataTypeEnum.STRING);
                    readCellData.setStringValue(cellValue.getStringValue());
                    break;
                // 数字
                case NUMERIC:
                    readCellData = new ReadCellData<>(CellDataTypeEnum.NUMBER);
                    // Unlike the plain numeric branch, no date check is made here, so a formula
                    // that yields a date comes back as a plain NUMBER.
                    readCellData.setNumberValue(new BigDecimal(String.valueOf(cellValue.getNumberValue())));
                    break;
                // 布尔
                case BOOLEAN:
                    readCellData = new ReadCellData<>(CellDataTypeEnum.BOOLEAN);
                    readCellData.setBooleanValue(cellValue.getBooleanValue());
                    break;
                // 空
                case BLANK:
                    readCellData = new ReadCellData<>(CellDataTypeEnum.STRING);
                    readCellData.setStringValue("");
                    break;
                // 其他类型
                case _NONE:
                    readCellData = new ReadCellData<>(CellDataTypeEnum.EMPTY);
                    break;
                // 异常。
                default:
                    // An evaluated ERROR result, such as a division by zero, ends up here and
                    // throws, while a non-formula error cell is read as an empty string.
                    throw new CellValueException("读取单元格值失败。", cell.getRowIndex(), cell.getColumnIndex());
            }
        }
        
        return readCellData;
    }
    
    private FormulaEvaluator getFormulaEvaluator() {
        return formulaEvaluator;
    }
}
