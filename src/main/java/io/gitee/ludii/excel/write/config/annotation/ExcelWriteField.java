/*
 * A runtime annotation that carries per-column write settings for a field or method: header title,
 * cell type, number or date pattern, sort order, an ignore flag and a converter class. Every
 * member has a default, so an empty annotation is valid.
 */
package io.gitee.ludii.excel.write.config.annotation;

import io.gitee.ludii.excel.converts.NoneWriteConverter;
import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * excel写 内容的注解
 *
 */
@Target({
    // ANNOTATION_TYPE lets this annotation also be placed on other annotation types.
    ElementType.FIELD,
    ElementType.METHOD,
    ElementType.ANNOTATION_TYPE
})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelWriteField {
	/**
     * excel中列头名称
     * @return 用于放到excel中列头名字
     */
    String title() default "";

	/**
     *  excel中单元格的类型
     * @return  单元格的类型,
     */
    CellDataTypeEnum excelType() default CellDataTypeEnum.EMPTY;
	

    /**
	 * 数字格式 或 日期格式
     * @return 如果是number类,设置小数点显示数字配置项
     * @return 如果是date类,设置时间格式化显示配置项
     *
     *
     */
    String dataFormatPattern() default "";
	
	/**
     * @return 字段顺序
     */
    long sort() default 0;
    /**
     * @return 是否忽略当前字段
     */
    boolean ignore() default false;
    /**
     * @return 写入的类型转出
     */
    Class<? extends WriteConverter<?>> writeConverterClazz() default NoneWriteConverter.class;
}
