/*
 * Runtime annotation on a class that gives the row and column indexes where data starts and the
 * head mode, which defaults to sort.
 */
package io.gitee.ludii.excel.read.config.annotation;

import io.gitee.ludii.excel.enums.SheetHeadModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelReadClass {

    /**
     * 数据开始行的索引
     */
    int dataRowStartIndex() default 0;

    /**
     * 数据开始列的索引
     */
    int dataColumnStartIndex() default 0;

    /**
     * 首行标题生效模式
     */
    SheetHeadModel sheetHeadModel() default SheetHeadModel.sort;

}
