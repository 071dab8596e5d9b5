package io.gitee.ludii.excel.write.config.annotation;

import io.gitee.ludii.excel.enums.SheetHeadModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * excel写 内容的注解
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelWriteClass {
    /**
     * 数据行开始索引 从零开始
     * 如果数据 前面 有四行空白,那么dataRowStartIndex 应该是4
     */
    int dataRowStartIndex() default 0 ;

    /**
     * 数据列开始索引
     * 如果数据 前面 有四列空白,那么dataColumnStartIndex 应该是4
     */
    int dataColumnStartIndex() default 0 ;

    /**
     * sheet页 头部 处理模型,是按字段顺序处理还是保持源文件
     */
    SheetHeadModel sheetHeadModel() default SheetHeadModel.sort;

    /**
     * sheet页 标题的行信息
     */
    String title() default "";
    /**
     * sheet页 标题的行高
     */
    int titleRowHeight() default 30;
    /**
     * sheet页 标题的字体大小
     */
    int titleFontHeight() default 16;

    /**
     * sheet页 列头行高
     */
    int headRowHeight() default 20;

    /**
     * sheet页 列头字体大小
     */
    int headFontHeight() default 13;
}
