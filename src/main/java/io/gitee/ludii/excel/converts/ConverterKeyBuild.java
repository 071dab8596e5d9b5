/*
 * Keys converters by a Java type and an Excel cell type. The constructor is private, so every key
 * goes through buildKey and its primitive widening. Lombok's EqualsAndHashCode compares both
 * fields, so buildKey(int.class, NUMBER) equals and hashes like buildKey(Integer.class, NUMBER).
 */
package io.gitee.ludii.excel.converts;

import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.ClassUtils;

/**
 * @desciption : 转换器的键，由java类型与excel类型组成
 */
public class ConverterKeyBuild {

    /**
     * 基本类型按其包装类型建键，int 属性使用 Integer 的转换器
     */
    public static ConverterKey buildKey(Class<?> javaType, CellDataTypeEnum excelType) {
        return new ConverterKey(ClassUtils.primitiveToWrapper(javaType), excelType);
    }

    @ToString
    @EqualsAndHashCode
    public static class ConverterKey {
        private final Class<?> javaType;
        private final CellDataTypeEnum excelType;

        private ConverterKey(Class<?> javaType, CellDataTypeEnum excelType) {
            this.javaType = javaType;
            this.excelType = excelType;
        }
    }

}
