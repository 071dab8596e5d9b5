/*
 * Turns LocalDateTime values into DATE cells and has no read side, building on
 * AbstractWriteConverter. It also overrides the default-pattern hook, so cells it creates carry
 * the inherited LocalDateTime default pattern.
 */
package io.gitee.ludii.excel.converts.localdatetime;

import io.gitee.ludii.excel.converts.AbstractWriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.time.LocalDateTime;

/**
 * LocalDateTime转Date类
 */
public class LocalDateTimeDateWriteConverter extends AbstractWriteConverter<LocalDateTime> {

    @Override
    public Class<LocalDateTime> supportJavaTypeKey() {
        return LocalDateTime.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.DATE;
    }

    /**
     * Write-only: a LocalDateTime becomes a DATE cell. Null still yields a DATE-typed cell.
     */
    @Override
    public WriteCellData<?> convertToExcelData(LocalDateTime value, ExcelWriteFormat excelWriteFormat) {
        if (value == null) {
            return new WriteCellData<>(CellDataTypeEnum.DATE);
        }
        // The LocalDateTime object goes into the cell as is; no time zone is applied here.
        return new WriteCellData<>(value);
    }

    /**
     * Sets the cell's pattern to the inherited LocalDateTime default constant rather than any
     * other default.
     */
    @Override
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        writeCellData.setDataFormatPattern(DEFAULT_LOCAL_DATE_TIME_PATTER);
    }
}
