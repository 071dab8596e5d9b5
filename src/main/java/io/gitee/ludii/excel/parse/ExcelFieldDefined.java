package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.annotation.ExcelField;
import io.gitee.ludii.excel.handler.TypeHandler;

/**
 * 定义字段的配置
 */
public interface ExcelFieldDefined {
    /**
     *  对应字段名称
     */
    String attrName();

    /**
     * excel标题
     */
    String title();

    /**
     * 字段所属类型（导出or导入or都有）
     */
    ExcelField.Type type();

    /**
     * 字段在单元格中对齐方式
     */
    ExcelField.Align align();

    /**
     * 字段对应的excel的宽度
     */
    int width();

    /**
     * 换行数
     */
    int words();

    /**
     * 排序
     */
    int sort();

    /**
     * 列数
     */
    int column();

    /**
     * 字典key
     */
    String dictType();

    /**
     * 获取类型转换处理器
     */
    Class<? extends TypeHandler<?>> typeHandler();

    /**
     * 数据格式
     */
    String dataFormat();

    /**
     * 分组类型
     */
    String[] groups();
}
