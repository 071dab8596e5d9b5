/*
 * Holds one cell value to be written, tagged with a CellDataTypeEnum. Each value constructor sets
 * the type and fills only the matching field, leaving the other value fields null. The type-only
 * constructor gives an empty cell of that type. All date inputs are stored as LocalDateTime.
 */
package io.gitee.ludii.excel.write.meatadata.data;

import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

/**
 * 待写入的单元格数据；只传类型时为该类型的空单元格
 */
@Getter
public class WriteCellData<T> {
    private final CellDataTypeEnum type;
    private String stringValue;
    private BigDecimal numberValue;
    private Boolean booleanValue;
    private LocalDateTime dateValue;
    /**
     * The only field that can change after construction.
     */
    @Setter
    private String dataFormatPattern;

    public WriteCellData(CellDataTypeEnum type) {
        this.type = type;
    }

    public WriteCellData(String stringValue) {
        this(CellDataTypeEnum.STRING);
        this.stringValue = stringValue;
    }

    public WriteCellData(BigDecimal numberValue) {
        this(CellDataTypeEnum.NUMBER);
        this.numberValue = numberValue;
    }

    public WriteCellData(Boolean booleanValue) {
        this(CellDataTypeEnum.BOOLEAN);
        this.booleanValue = booleanValue;
    }

    public WriteCellData(LocalDateTime dateValue) {
        this(CellDataTypeEnum.DATE);
        this.dateValue = dateValue;
    }

    public WriteCellData(LocalDate dateValue) {
        // A LocalDate becomes midnight of that day, e.g. 2024-05-06 becomes 2024-05-06T00:00. A
        // null argument throws NullPointerException here.
        this(dateValue.atStartOfDay());
    }

    public WriteCellData(Date dateValue) {
        // Converted in the system default zone, like ExcelUtils.convertToLocalDateTime.
        this(LocalDateTime.ofInstant(dateValue.toInstant(), ZoneId.systemDefault()));
    }
}
