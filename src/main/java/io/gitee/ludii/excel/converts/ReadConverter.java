package io.gitee.ludii.excel.converts;

import io.gitee.ludii.excel.read.metadata.data.ReadCellData;

/**
 * @desciption : 读的时候的converter
 */
public interface ReadConverter<T> extends Converter<T> {

    /**
     * 转化为java数据
     */
    T convertToJavaData(ReadCellData<?> cellData);

}
