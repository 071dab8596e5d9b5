/*
 * Copies one typed value from write cell data into an Apache POI cell, choosing the POI setter by
 * the data's declared type.
 */
package io.gitee.ludii.excel.write.writer;

import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import org.apache.poi.ss.usermodel.Cell;

/**
 * 写单元格
 *
 */
public class CellWriter {

    public void write(Cell cell, WriteCellData<?> writeCellData){
        CellDataTypeEnum cellDataTypeEnum = writeCellData.getType();
        switch (cellDataTypeEnum){
            case STRING:
                cell.setCellValue(writeCellData.getStringValue());
                break;
            case NUMBER:
                if(writeCellData.getNumberValue() != null){
                    // Every number is widened to double because POI keeps numeric cells as
                    // doubles, so a large long or BigDecimal can lose precision.
                    cell.setCellValue(writeCellData.getNumberValue().doubleValue());
                }
                break;
            case BOOLEAN:
                // A null boolean leaves the cell untouched, as a null number does.
                if(writeCellData.getBooleanValue() != null){
                    cell.setCellValue(writeCellData.getBooleanValue());
                }
                break;
            case DATE:
                cell.setCellValue(writeCellData.getDateValue());
                break;
            // Any type not handled above leaves the cell unchanged.
            default:
                break;
        }
    }

}
