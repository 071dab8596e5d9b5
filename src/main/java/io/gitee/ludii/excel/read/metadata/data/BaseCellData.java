package io.gitee.ludii.excel.read.metadata.data;

/**
 * 基础的单元格数据。
 */
public interface BaseCellData {
    
    /**
     * 获取单元格所在的行索引。
     *
     * @return 单元格所在的行索引。
     */
    Integer getRowIndex();
    
    /**
     * 获取单元格所在的列索引。
     *
     * @return 单元格所在的列索引。
     */
    Integer getColumnIndex();
}
