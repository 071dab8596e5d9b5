package io.gitee.ludii.excel.write.config.annotation;

import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;

/**
 * 解析写入 excel的注解配置
 *
 */
public interface WriteFieldAnnotationConfigParser {
    /**
     * 解析配置实体
     * @param clazz   配置类型
     * @param <T> 泛型
     * @return 解析后的配置实体
     */
    <T> SheetWriterConfigMainDefinition<T> parse(Class<T> clazz);
}
