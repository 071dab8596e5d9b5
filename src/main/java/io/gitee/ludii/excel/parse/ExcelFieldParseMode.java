/*
 * Selects whether columns are paired with definitions by sort value or by header title.
 */
package io.gitee.ludii.excel.parse;

/**
 * excel字段匹配的模式
 */
public enum ExcelFieldParseMode {
    sort,
    title
}
