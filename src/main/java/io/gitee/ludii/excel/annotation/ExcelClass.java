package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadClass;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteClass;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link ExcelReadClass} 与 {@link ExcelWriteClass} 属性的合集，
 * 通过兼容适配器同时用于读和写
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ExcelReadClass
@ExcelWriteClass
public @interface ExcelClass {

    /**
     * excel 数据开始行
     */
    int dataRowStartIndex() default 0;

    /**
     * excel 数据开始列
     */
    int dataColumnStartIndex() default 0;

    /**
     * excel 写入时候的标题
     */
    String title() default "";

    /**
     * excel标题行高
     */
    int titleRowHeight() default 30;

    /**
     * excel标题字体大小
     */
    int titleFontHeight() default 16;

    /**
     * excel头行高
     */
    int headRowHeight() default 20;

    /**
     * excel头部字体大小
     */
    int headFontHeight() default 13;

    /**
     * excel 头部模式
     */
    SheetHeadModel sheetHeadModel() default SheetHeadModel.sort;
}
