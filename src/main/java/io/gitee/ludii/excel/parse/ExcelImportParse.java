package io.gitee.ludii.excel.parse;

import java.util.List;

/**
 * Excel文档解析的实现
 */
public interface ExcelImportParse<E> {

    /**
     * 获取表格的所有数据
     * @return 返回所有的数据内容
     */
    List<E> listData() throws Exception;

}
