/*
 * Passes the cell value through unchanged, with no conversion.
 */
package io.gitee.ludii.excel.handler;

public class VoidTypeHandler extends BaseTypeHandler<Object> {

    @Override
    public Object transformReadValue(Object cellValue) {
        return cellValue;
    }

}
