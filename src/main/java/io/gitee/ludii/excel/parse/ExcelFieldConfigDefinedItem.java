/*
 * Pairs a field definition with the Java member it was declared on, either a field or a method,
 * and derives the value type that cell values are converted to. The recorded type reflects which
 * member was given: a null field counts as a method definition.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.exceptions.ExcelException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ExcelFieldConfigDefinedItem {
    public static final String SETTER_PREFIX = "set";
    public static final String GETTER_PREFIX = "get";

    private final ExcelFieldDefined excelField;
    private final Field field;
    private final Method method;
    private final Type type;

    public ExcelFieldConfigDefinedItem(ExcelFieldDefined excelField, Field field) {
        this(excelField, field, null);
    }

    public ExcelFieldConfigDefinedItem(ExcelFieldDefined excelField, Method method) {
        this(excelField, null, method);
    }

    private ExcelFieldConfigDefinedItem(ExcelFieldDefined excelField, Field field, Method method) {
        this.excelField = excelField;
        this.field = field;
        this.method = method;
        this.type = field == null ? Type.method : Type.field;
    }

    /**
     * A field definition uses the field's declared type, a get method uses its return type, and a
     * set method must have exactly one parameter and uses that parameter's type. Any other method
     * name, or a setter with a different parameter count, throws ExcelException. Example: getAge()
     * returning Integer gives Integer.
     */
    public Class<?> getValueType() {
        if(this.isFieldFlag()) {
            return this.field.getType();
        }
        if(this.method.getName().startsWith(GETTER_PREFIX)) {
            return this.method.getReturnType();
        }
        if(this.method.getName().startsWith(SETTER_PREFIX)) {
            Class<?>[] parameterTypes = this.method.getParameterTypes();
            if (parameterTypes.length != 1) {
                throw new ExcelException("错误的set方法，请检查注解设置是否正确");
            }
            return parameterTypes[0];
        }
        throw new ExcelException("错误的注解配置，请检查注解设置是否正确");
    }

    public ExcelFieldDefined getExcelField() {
        return excelField;
    }

    public Field getField() {
        return field;
    }

    public Method getMethod() {
        return method;
    }

    public boolean isFieldFlag() {
        return Type.field.equals(this.type);
    }

    private enum Type {
        field,
        method;
    }
}
