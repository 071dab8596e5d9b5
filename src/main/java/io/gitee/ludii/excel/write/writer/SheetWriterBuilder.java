/*
 * Collects per-sheet write settings and converters, then builds a SheetWriter on top of a
 * WorkbookWriter obtained from the owning WorkbookWriterBuilder. The setters only record values
 * and return this builder for chaining. build is the last call: it creates the workbook, merges in
 * default converters, and picks the target sheet by index first, then by name, then falls back to
 * index 0.
 */
package io.gitee.ludii.excel.write.writer;

import io.gitee.ludii.excel.converts.ConverterKeyBuild;
import io.gitee.ludii.excel.converts.DefaultConverterLoader;
import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据块写入器构建
 */
public class SheetWriterBuilder<T> {
    private WorkbookWriterBuilder workbookWriterBuilder;
    private SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition;
    /**
     * Boxed so null means unset. build checks sheetIndex before sheetName, so when both are set
     * the index wins: sheetIndex(2).sheetName("x") targets sheet 2.
     */
    private Integer sheetIndex;
    private String sheetName;
    private String title;
    /**
     * Row and column start stay null unless set, and reach SheetWriter as they are.
     */
    private Integer dataRowStartIndex;
    private Integer dataColumnStartIndex;
    /**
     * Keyed by the Java type and Excel type pair, so a later registration with the same pair
     * replaces the earlier one.
     */
    private final Map<ConverterKeyBuild.ConverterKey, WriteConverter<?>> writeConverterMap = new HashMap<>();

    public SheetWriterBuilder(WorkbookWriterBuilder workbookWriterBuilder, SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition) {
        this.workbookWriterBuilder = workbookWriterBuilder;
        this.sheetWriterConfigMainDefinition = sheetWriterConfigMainDefinition;
    }

    public SheetWriterBuilder<T> sheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
        return this;
    }

    public SheetWriterBuilder<T> sheetName(String sheetName) {
        this.sheetName = sheetName;
        return this;
    }

    public SheetWriterBuilder<T> title(String title) {
        this.title = title;
        return this;
    }

    public SheetWriterBuilder<T> dataRowStartIndex(int dataRowStartIndex) {
        this.dataRowStartIndex = dataRowStartIndex;
        return this;
    }

    public SheetWriterBuilder<T> dataColumnStartIndex(int dataColumnStartIndex) {
        this.dataColumnStartIndex = dataColumnStartIndex;
        return this;
    }

    /**
     * Adds a write converter despite the method name; it wins over a default converter with the
     * same key.
     */
    public SheetWriterBuilder<T> registerReadConverter(WriteConverter<?> writeConverter) {
        this.writeConverterMap.put(ConverterKeyBuild.buildKey(writeConverter.supportJavaTypeKey(), writeConverter.supportExcelTypeKey()), writeConverter);
        return this;
    }

    public SheetWriter<T> build() {
        // The workbook is created here, so settings on the parent builder must be complete before
        // this call.
        WorkbookWriter workbookWriter = this.workbookWriterBuilder.build();
        // 默认转换器只补充未注册的键，同键时以已注册的转换器为准
        DefaultConverterLoader.loadAllWriteConverter().forEach(this.writeConverterMap::putIfAbsent);
        if (sheetIndex != null) {
            return new SheetWriter<>(workbookWriter, sheetIndex, title, dataRowStartIndex, dataColumnStartIndex, sheetWriterConfigMainDefinition, writeConverterMap);
        }
        if (CommonUtils.isNotBlank(sheetName)) {
            return new SheetWriter<>(workbookWriter, sheetName, title, dataRowStartIndex, dataColumnStartIndex, sheetWriterConfigMainDefinition, writeConverterMap);
        }
        // Neither an index nor a non-blank name was set, so the first sheet is used.
        return new SheetWriter<>(workbookWriter, 0, title, dataRowStartIndex, dataColumnStartIndex, sheetWriterConfigMainDefinition, writeConverterMap);
    }
}
