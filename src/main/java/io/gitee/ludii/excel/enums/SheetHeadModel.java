/*
 * Selects how sheet titles are obtained, and resolves a mode from its exact lowercase name.
 */
package io.gitee.ludii.excel.enums;

public enum SheetHeadModel {
    /**
     * 读取首行标题
     */
    sort,
    /**
     * 使用配置声明标题
     */
    title,
    ;

    /**
     * Case-sensitive, so "SORT" returns null.
     */
    public static SheetHeadModel resolveByName(String name){
        SheetHeadModel[] values = SheetHeadModel.values();
        for (SheetHeadModel value : values) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }

}
