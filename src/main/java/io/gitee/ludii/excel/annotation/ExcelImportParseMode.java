package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.parse.ExcelFieldParseMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Excel 导入解析模式
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelImportParseMode {

    /**
     * Excel 解析方式
     * @return Excel 解析方式
     */
    ExcelFieldParseMode parseMode() default ExcelFieldParseMode.sort;

}
