/*
 * Declares per-column settings for a bean field or method. They are kept at runtime so reflection
 * can read them, and the annotation itself carries ExcelReadField and ExcelWriteField as
 * meta-annotations. The values cover column layout, which direction and groups a field belongs to,
 * converters and handlers, the target cell type, and format patterns. Annotation members cannot
 * default to null, so an unset value is written as an empty string, zero, an empty array, EMPTY,
 * or a placeholder class.
 */
package io.gitee.ludii.excel.annotation;

import io.gitee.ludii.excel.converts.NoneReadConverter;
import io.gitee.ludii.excel.converts.NoneWriteConverter;
import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.handler.TypeHandler;
import io.gitee.ludii.excel.handler.VoidTypeHandler;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadField;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteField;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段注解：导入接口（parse/）直接读取，
 * 读写接口通过兼容适配器当作 {@link ExcelReadField} 与 {@link ExcelWriteField} 使用
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ExcelReadField
@ExcelWriteField
public @interface ExcelField {

    /**
     * 对应字段名称，为空时使用被注解的字段或方法
     */
    String attrName() default "";

    /**
     * excel标题
     */
    String title() default "";

    /**
     * 字段所属类型（导出or导入or都有）
     */
    Type type() default Type.ALL;

    /**
     * 字段在单元格中对齐方式
     */
    Align align() default Align.AUTO;

    /**
     * 字段对应的excel的宽度
     */
    int width() default 0;

    /**
     * 换行数
     */
    int words() default 0;

    /**
     * 排序
     */
    int sort() default 0;

    /**
     * 列数
     */
    int column() default 0;

    /**
     * 字典key
     */
    String dictType() default "";

    /**
     * 导入时的类型转换处理器
     */
    Class<? extends TypeHandler<?>> fieldType() default VoidTypeHandler.class;

    /**
     * 数据格式
     */
    String dataFormat() default "";

    /**
     * 分组类型
     */
    String[] groups() default {};

    /**
     * 忽略该字段
     */
    boolean ignore() default false;

    /**
     * 读取转换器
     */
    Class<? extends ReadConverter<?>> readConverterClazz() default NoneReadConverter.class;

    /**
     * 写入转换器
     */
    Class<? extends WriteConverter<?>> writeConverterClazz() default NoneWriteConverter.class;

    /**
     * excel中单元格的类型
     */
    CellDataTypeEnum excelType() default CellDataTypeEnum.EMPTY;

    /**
     * 写入时的数字格式或日期格式
     */
    String dataFormatPattern() default "";

    // ALL is the default of type(), so a field with no setting takes part in both export and
    // import.
    enum Type {
        ALL,
        EXPORT,
        IMPORT
    }

    // AUTO is the default of align(); the other three name a fixed horizontal position.
    enum Align {
        AUTO,
        LEFT,
        CENTER,
        RIGHT
    }
}
