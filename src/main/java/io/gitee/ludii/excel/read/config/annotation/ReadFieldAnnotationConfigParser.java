/*
 * Contract for building a sheet read definition for a class from its annotations.
 */
package io.gitee.ludii.excel.read.config.annotation;

import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigMainDefinition;

public interface ReadFieldAnnotationConfigParser {

    <T> SheetReaderConfigMainDefinition<T> parse(Class<T> clazz);

}
