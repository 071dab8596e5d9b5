/*
 * Holds one TypeHandlerRegistry, created with the configuration and returned as that same final
 * instance by its getter.
 */
package io.gitee.ludii.excel.config;

import io.gitee.ludii.excel.handler.TypeHandlerRegistry;

/**
 * excel 工具
 */
public class ExcelUtilsConfiguration {

    private final TypeHandlerRegistry typeHandlerRegistry;

    public ExcelUtilsConfiguration() {
        this.typeHandlerRegistry = new TypeHandlerRegistry();
    }

    public TypeHandlerRegistry getTypeHandlerRegistry() {
        return typeHandlerRegistry;
    }

}
