/*
 * Holds the text of a formula; clone builds a new object and copies that one field instead of
 * calling Object.clone.
 */
package io.gitee.ludii.excel.read.metadata.data;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Represents the formula metadata.
 */
@Getter
@Setter
@EqualsAndHashCode
public class FormulaData implements Cloneable {
    /**
     * 公式内容
     */
    private String formulaValue;
    
    /**
     * 克隆并且返回一个新的对象。
     *
     * @return 新的克隆对象。
     */
    @Override
    public FormulaData clone() {
        // Strings are immutable, so sharing the reference keeps the copy independent of the
        // original.
        FormulaData formulaData = new FormulaData();
        formulaData.setFormulaValue(getFormulaValue());
        return formulaData;
    }
}
