package io.gitee.ludii.excel.parse;

import java.util.List;

/**
 * 符合Excel导入的配置定义
 */
public interface ExcelImportConfigDefined<E> {

    /**
     * 待导入的类定义
     */
    Class<E> getItemClazz();

    /**
     * 字段匹配的模式，按排序或按标题
     */
    ExcelFieldParseMode getExcelFieldParseMode();

    /**
     * 导入字段的定义
     * <p>注意：列表中的单元可能为null</p>
     */
    List<ExcelFieldConfigDefinedItem> listExcelFieldAnnotationItem();

}
