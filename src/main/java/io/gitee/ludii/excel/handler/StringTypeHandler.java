/*
 * Returns the value's toString form, so a Double 5.0 becomes "5.0"; null stays null.
 */
package io.gitee.ludii.excel.handler;

/**
 * 不支持默认值处理
 */
public class StringTypeHandler extends BaseTypeHandler<String> {

    @Override
    public String transformReadValue(Object cellValue) {
        return cellValue == null ? null : cellValue.toString();
    }

}
