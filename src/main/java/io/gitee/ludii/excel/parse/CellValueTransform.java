package io.gitee.ludii.excel.parse;

/**
 * 单元格进行转换
 */
public interface CellValueTransform {
    /**
     * 转换读取的值
     *
     * @param cellValue            读取到的值
     * @param configDefinedItem    字段定义信息
     * @return  转换后的值
     */
    Object transformReadValue(Object cellValue, ExcelFieldConfigDefinedItem configDefinedItem);
}
