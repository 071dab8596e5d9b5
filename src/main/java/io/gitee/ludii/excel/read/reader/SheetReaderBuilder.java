/*
 * Gathers sheet choice, start indexes, the mapping config and custom converters, then builds a
 * WorkbookReader through the parent builder and a SheetReader over it. The sheet is chosen by
 * index when one is set, else by a non-blank name, else sheet 0. Start indexes left unset stay
 * null, and SheetReader takes them from the config.
 */
package io.gitee.ludii.excel.read.reader;

import io.gitee.ludii.excel.converts.ConverterKeyBuild;
import io.gitee.ludii.excel.converts.DefaultConverterLoader;
import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigMainDefinition;
import io.gitee.ludii.excel.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class SheetReaderBuilder<T> {
    private final WorkbookReaderBuilder workbookReaderBuilder;
    private Integer sheetIndex;
    private String sheetName;
    private Integer dataRowStartIndex;
    private Integer dataColumnStartIndex;
    private SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition;
    /**
     * Custom converters keyed by their supported Java type and cell type; registering two
     * converters for one key keeps the later.
     */
    private final Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> readConverterMap;

    /**
     * Created through WorkbookReaderBuilder, which passes itself so that build can open the
     * workbook.
     */
    protected SheetReaderBuilder(WorkbookReaderBuilder workbookReaderBuilder, SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition) {
        this.readConverterMap = new HashMap<>();
        this.workbookReaderBuilder = workbookReaderBuilder;
        this.sheetReaderConfigMainDefinition = sheetReaderConfigMainDefinition;
    }

    /**
     * sheet的索引，从0开始,优先级高
     */
    public SheetReaderBuilder<T> sheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
        return this;
    }

    /**
     * sheet的名称,优先级低
     */
    public SheetReaderBuilder<T> sheetName(String sheetName) {
        this.sheetName = sheetName;
        return this;
    }

    /**
     * 数据行开始索引
     */
    public SheetReaderBuilder<T> dataRowStartIndex(int dataRowStartIndex) {
        this.dataRowStartIndex = dataRowStartIndex;
        return this;
    }

    /**
     * 数据列开始索引
     */
    public SheetReaderBuilder<T> dataColumnStartIndex(int dataColumnStartIndex) {
        this.dataColumnStartIndex = dataColumnStartIndex;
        return this;
    }

    /**
     * Replaces the config given when this builder was created.
     */
    public SheetReaderBuilder<T> sheetReaderConfigMainDefinition(SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition) {
        this.sheetReaderConfigMainDefinition = sheetReaderConfigMainDefinition;
        return this;
    }

    /**
     * 注册转换器
     */
    public SheetReaderBuilder<T> registerReadConverter(ReadConverter<?> readConverter) {
        // Each converter reports its own key parts, so the key depends on the converter and not on
        // where it is used.
        this.readConverterMap.put(ConverterKeyBuild.buildKey(readConverter.supportJavaTypeKey(), readConverter.supportExcelTypeKey()), readConverter);
        return this;
    }

    /**
     * Each call asks the parent builder for a new WorkbookReader, which opens the workbook from
     * the stored input stream.
     */
    public SheetReader<T> build() {
        WorkbookReader workbookReader = workbookReaderBuilder.build();
        // Defaults only fill keys that have no registered converter, so a registered one wins. This
        // same map is handed to the SheetReader, not copied.
        DefaultConverterLoader.loadAllReadConverter().forEach(readConverterMap::putIfAbsent);
        // An index set with sheetIndex wins even when a name is also set.
        if (sheetIndex != null) {
            return new SheetReader<T>(workbookReader, sheetIndex, dataRowStartIndex, dataColumnStartIndex, sheetReaderConfigMainDefinition, readConverterMap);
        }
        if (CommonUtils.isNotBlank(sheetName)) {
            return new SheetReader<T>(workbookReader, sheetName, dataRowStartIndex, dataColumnStartIndex, sheetReaderConfigMainDefinition, readConverterMap);
        }
        // With neither an index nor a non-blank name, the first sheet is read.
        return new SheetReader<T>(workbookReader, 0, dataRowStartIndex, dataColumnStartIndex, sheetReaderConfigMainDefinition, readConverterMap);
    }

}
