/*
 * Both fields are final and set once through newInstance, because the constructor is private.
 * Lombok getters expose them.
 */
package io.gitee.ludii.excel.converts;

import lombok.Getter;

/**
 * @desciption : 写转换器的入参：待写的值与格式化模板
 */
@Getter
public class WriteContext {

    private final Object data;

    private final String dataFormatPattern;

    private WriteContext(Object data, String dataFormatPattern) {
        this.data = data;
        this.dataFormatPattern = dataFormatPattern;
    }

    public static WriteContext newInstance(Object data, String dataFormatPattern) {
        return new WriteContext(data, dataFormatPattern);
    }

}
