/*
 * resolveByFilePath lowercases with Locale.ROOT, so "R.XLS" resolves to XLS while "r.xlsx" and
 * "r.csv" fall through to XLSX.
 */
package io.gitee.ludii.excel.support;

import java.util.Locale;

/**
 * 工作簿格式
 */
public enum WorkbookType {
    XLS,
    XLSX,
    ;

    /**
     * 以 .xls 结尾（不分大小写）的路径为 XLS，其他为 XLSX
     */
    public static WorkbookType resolveByFilePath(String filePath) {
        return filePath.toLowerCase(Locale.ROOT).endsWith(".xls") ? XLS : XLSX;
    }
}
