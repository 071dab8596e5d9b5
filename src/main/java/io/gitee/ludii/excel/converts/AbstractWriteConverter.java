/*
 * Template for write converters: the public entry point unpacks a WriteContext, hands the value
 * and format to the subclass for conversion, then attaches a format pattern to the returned cell.
 * A pattern supplied by the context is applied last, so it overrides any pattern the subclass set;
 * otherwise the setDefaultDataFormatPattern hook runs, and it does nothing unless a subclass
 * overrides it.
 */
package io.gitee.ludii.excel.converts;

import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

public abstract class AbstractWriteConverter<T> implements WriteConverter<T> {

    protected static final String DEFAULT_DATE_PATTER = "yyyy-MM-dd HH:mm:ss";

    protected static final String DEFAULT_LOCAL_DATE_PATTER = "yyyy-MM-dd";

    protected static final String DEFAULT_LOCAL_DATE_TIME_PATTER = "yyyy-MM-dd HH:mm:ss";

    @Override
    public WriteCellData<?> convertToExcelData(WriteContext writeContext) {
        ExcelWriteFormat excelWriteFormat = ExcelWriteFormat.builder()
                .dataFormatPattern(writeContext.getDataFormatPattern()).build();
        // Unchecked cast: generics are erased, so a value of the wrong type passes here and fails
        // only when the subclass uses it.
        T data = (T) writeContext.getData();
        WriteCellData<?> writeCellData = convertToExcelData(data, excelWriteFormat);
        afterSetDataFormatPattern(writeCellData, excelWriteFormat);
        return writeCellData;
    }

    /**
     * 转换
     */
    protected abstract WriteCellData<?> convertToExcelData(T data, ExcelWriteFormat excelWriteFormat);

    /**
     * 设置格式化模板
     */
    private void afterSetDataFormatPattern(WriteCellData<?> writeCellData, ExcelWriteFormat excelWriteFormat) {
        // 若指定了格式化模板, 则使用该模板
        if (CommonUtils.isNotBlank(excelWriteFormat.getDataFormatPattern())) {
            writeCellData.setDataFormatPattern(excelWriteFormat.getDataFormatPattern());
        } else {
            setDefaultDataFormatPattern(writeCellData);
        }
    }

    /**
     * 设置默认格式化模板
     * 该函数被前置与 afterSetDataFormatPattern函数中, 优先级低于指定模板的时候
     */
    protected void setDefaultDataFormatPattern(WriteCellData<?> writeCellData) {
        // 由用户自定义
    }

}
