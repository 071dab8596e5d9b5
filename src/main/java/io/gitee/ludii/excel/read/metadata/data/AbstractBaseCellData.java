/*
 * Stores the row and column indexes that BaseCellData exposes, with Lombok accessors and equality
 * over both fields.
 */
package io.gitee.ludii.excel.read.metadata.data;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
public class AbstractBaseCellData implements BaseCellData {
    private Integer rowIndex;
    private Integer columnIndex;
}
