/*
 * The cell type is fixed at construction. The value fields start as null and are filled through
 * Lombok setters, so any field this cell does not fill stays null.
 */
package io.gitee.ludii.excel.read.metadata.data;

import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 读取到的单元格数据，按类型存放其值；日期格式的数字同时带有数字与日期
 */
@Getter
@Setter
public class ReadCellData<T> extends AbstractBaseCellData {
    private final CellDataTypeEnum type;
    private String stringValue;
    private BigDecimal numberValue;
    private Boolean booleanValue;
    private Date dateValue;

    public ReadCellData(CellDataTypeEnum type) {
        this.type = type;
    }
}
