package io.gitee.ludii.excel.converts;

import io.gitee.ludii.excel.enums.CellDataTypeEnum;

/**
 * @desciption : 通用处理器接口
 */
public interface Converter<T> {

    /**
     * 对应的java类型, 即当前converter能够处理的java类型
     */
    Class<?> supportJavaTypeKey();

    /**
     * 对应的excel类型, 即当前converter能够处理的excel类型
     */
    CellDataTypeEnum supportExcelTypeKey();

}
