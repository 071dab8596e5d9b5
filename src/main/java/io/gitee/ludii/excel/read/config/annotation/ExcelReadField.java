/*
 * Runtime annotation that configures one read column on a field, a method or another annotation.
 * It sets the column's title, sort key, whether the column is skipped, and its converter class,
 * which defaults to NoneReadConverter.
 */
package io.gitee.ludii.excel.read.config.annotation;

import io.gitee.ludii.excel.converts.NoneReadConverter;
import io.gitee.ludii.excel.converts.ReadConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ANNOTATION_TYPE lets this annotation be placed on another annotation, which then acts as a
 * meta-annotation.
 */
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelReadField {

    /**
     * 头部名称
     */
    String title() default "";

    /**
     * 排列顺序
     */
    long sort() default 0;

    /**
     * 忽略该字段
     */
    boolean ignore() default false;

    /**
     * 读取转换器
     */
    Class<? extends ReadConverter<?>> readConverterClazz() default NoneReadConverter.class;

}
