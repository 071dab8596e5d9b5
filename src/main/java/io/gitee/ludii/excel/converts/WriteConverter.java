package io.gitee.ludii.excel.converts;

import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

/**
 * @desciption : 写的时候的converter
 */
public interface WriteConverter<T> extends Converter<T> {

    /**
     * 转化为Excel数据
     */
    WriteCellData<?> convertToExcelData(WriteContext writeContext);

}
