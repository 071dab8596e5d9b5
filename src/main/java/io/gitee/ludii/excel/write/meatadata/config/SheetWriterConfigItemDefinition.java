/*
 * Holds one column's write settings: title, bean field name and type, cell type, date pattern,
 * ordering key and optional converter class, with accessors generated by Lombok's @Data.
 */
package io.gitee.ludii.excel.write.meatadata.config;

import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import lombok.Data;

/**
 * 写excel配置定义
 *
 * @param <E> 属性类型
 */
@Data
public class SheetWriterConfigItemDefinition<E> {

    /**
     * 标题
     */
    private String title;
    /**
     * 字段名
     */
    private String fieldName;
    /**
     * 字段类型
     */
    private Class<E> fieldType;
    /**
     * 单元格类型：默认为上面的类型对应的默认值
     */
    private CellDataTypeEnum excelType;
    /**
     * 日期格式化字符串
     */
    private String dataFormatPattern;
    /**
     * 排序，数字越大越靠后
     */
    private Long sort;

    /**
     * 写转换器
     */
    private Class<? extends WriteConverter<E>> writeConverterClazz;

    /**
     * Fixes the field type and seeds excelType with CellDataTypeEnum's default for that Java type,
     * so a later setExcelType only overrides it.
     */
    public static <E> SheetWriterConfigItemDefinition<E> newInstance(Class<E> fieldType) {
        SheetWriterConfigItemDefinition<E> sheetWriterConfigItemDefinition = new SheetWriterConfigItemDefinition<>();
        sheetWriterConfigItemDefinition.fieldType = fieldType;
        sheetWriterConfigItemDefinition.excelType = CellDataTypeEnum.getDefaultTypeByJavaType(fieldType);

        return sheetWriterConfigItemDefinition;
    }

    /**
     * Accepts a wildcard converter class and casts it to this item's type parameter, so callers
     * holding only a SheetWriterConfigItemDefinition<?> can still set it.
     */
    public void setWriteConverterClazz(Class<? extends WriteConverter<?>> writeConverterClazz) {
        this.writeConverterClazz = (Class<? extends WriteConverter<E>>) writeConverterClazz;
    }
}
