/*
 * Container annotation holding several ExcelField definitions on one field or method; its entries
 * are read alongside any single ExcelField.
 */
package io.gitee.ludii.excel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelFields {

    ExcelField[] value();

}
