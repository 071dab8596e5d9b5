/*
 * Reads one POI sheet into a list of T, with one element for each data row it keeps. readAll walks
 * the rows from the data start row to the sheet's last row. Each row becomes a map of ReadCellData
 * keyed by column index, read through a CellReader. That map then fills either a Map keyed by head
 * values or a new T through setters, matching item definitions to columns by position (sort model)
 * or by head title (title model). The head row, the title lookup and the class-keyed converter map
 * are each built on first use and cached on the instance. Converters are found by exact key in the
 * map shared with the builder, and a missing converter raises ExcelException.
 */
package io.gitee.ludii.excel.read.reader;

import io.gitee.ludii.excel.converts.ConverterKeyBuild;
import io.gitee.ludii.excel.converts.NoneReadConverter;
import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigItemDefinition;
import io.gitee.ludii.excel.read.metadata.config.SheetReaderConfigMainDefinition;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class SheetReader<T> {
    private final WorkbookReader workbookReader;
    private final Sheet sheet;
    /**
     * Zero-based index of the first data row; the head row is the one above it, so a value of 0
     * means the sheet has no head row.
     */
    private final int dataRowStartIndex;
    /**
     * First column read for every row, the head row included; readRow never looks at columns left
     * of it, so they appear in no map.
     */
    private final int dataColumnStartIndex;
    private final SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition;
    /**
     * Same map instance the builder filled, keyed by the pair of Java type and cell type.
     */
    private final Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> readConverterMap;
    /**
     * Null until a converter is first asked for by class; then holds each converter from
     * readConverterMap keyed by its runtime class, and a later converter of the same class
     * replaces an earlier one.
     */
    private Map<Class<?>, ReadConverter<?>> readConverterClazzMap;
    private final CellReader cellReader;

    /**
     * Null until readHead runs; afterwards it holds the head row's cells by column index, or an
     * empty map when there is no head row.
     */
    private Map<Integer, ReadCellData<?>> sortHeadReadCellDataMap;
    /**
     * Null until the title model first needs it; afterwards it maps head text to the head cell and
     * is reused for every row.
     */
    private Map<String, ReadCellData<?>> titleHeadReadCellDataMap;


    /**
     * Null start indexes fall back to the config's values. The item list is sorted in place by
     * sort, which changes the config object the caller passed in; parseToObjectBySortModel relies
     * on this order to map item i to a column.
     */
    SheetReader(WorkbookReader workbookReader, int sheetIndex, Integer dataRowStartIndex, Integer dataColumnStartIndex, SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition, Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> readConverterMap) {
        this.workbookReader = workbookReader;
        this.sheet = this.workbookReader.getWorkbook().getSheetAt(sheetIndex);
        this.dataRowStartIndex = dataRowStartIndex != null ? dataRowStartIndex : sheetReaderConfigMainDefinition.getDataRowStartIndex();
        this.dataColumnStartIndex = dataColumnStartIndex != null ? dataColumnStartIndex : sheetReaderConfigMainDefinition.getDataColumnStartIndex();
        this.sheetReaderConfigMainDefinition = sheetReaderConfigMainDefinition;
        this.readConverterMap = readConverterMap;
        this.cellReader = new CellReader(this.workbookReader.getFormulaEvaluator());
        sheetReaderConfigMainDefinition.getItemDefinitionList().sort(Comparator.comparing(SheetReaderConfigItemDefinition::getSort));
    }

    /**
     * Works like the index constructor but takes the sheet by name through Workbook.getSheet.
     */
    SheetReader(WorkbookReader workbookReader, String sheetName, Integer dataRowStartIndex, Integer dataColumnStartIndex, SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition, Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> readConverterMap) {
        this.workbookReader = workbookReader;
        this.sheet = this.workbookReader.getWorkbook().getSheet(sheetName);
        this.dataRowStartIndex = dataRowStartIndex != null ? dataRowStartIndex : sheetReaderConfigMainDefinition.getDataRowStartIndex();
        this.dataColumnStartIndex = dataColumnStartIndex != null ? dataColumnStartIndex : sheetReaderConfigMainDefinition.getDataColumnStartIndex();
        this.sheetReaderConfigMainDefinition = sheetReaderConfigMainDefinition;
        this.readConverterMap = readConverterMap;
        this.cellReader = new CellReader(this.workbookReader.getFormulaEvaluator());
        sheetReaderConfigMainDefinition.getItemDefinitionList().sort(Comparator.comparing(SheetReaderConfigItemDefinition::getSort));
    }


    /**
     * Each call reads every data row again and builds new result objects, while the head row and
     * converter lookups cached on the instance are kept.
     */
    public List<T> readAll() {
        return readData();
    }

    private int getFirstRowNum() {
        return sheet.getFirstRowNum();
    }

    private int getLastRowNum() {
        return sheet.getLastRowNum();
    }

    // the head row is the row directly above the first data row
    private int getHeadRowIndex() {
        // Example: a data start of 3 gives head row 2, and a data start of 0 gives -1, which
        // readHead treats as no head.
        return dataRowStartIndex - 1;
    }

    private int getDataRowStartIndex() {
        return dataRowStartIndex;
    }

    private int getDataColumnStartIndex() {
        return dataColumnStartIndex;
    }


    /**
     * Fills sortHeadReadCellDataMap once. A head index before the sheet's first physical row gives
     * an empty map. So does a head row that exists as an index but has no Row object, because
     * readRow returns an empty map for null.
     */
    private void readHead() {
        int firstRowNum = getFirstRowNum();
        int headRowIndex = getHeadRowIndex();
        if (headRowIndex == -1 || headRowIndex < firstRowNum) {
            sortHeadReadCellDataMap = Collections.emptyMap();
        } else {
            Row row = getRow(headRowIndex);
            sortHeadReadCellDataMap = readRow(row);
        }
    }

    private List<T> readData() {
        int dataRowStartIndex = getDataRowStartIndex();
        int firstRowNum = getFirstRowNum();
        // Rows above the sheet's first physical row are skipped and the loop includes the last row
        // number. With ignoreEmptyRow a missing row, or one whose cells hold no value, yields no
        // element; otherwise it yields one built from its (possibly empty) cell map. Example:
        // data start 1 with rows 0 to 5 gives five elements when none of them is empty.
        int startRowIndex = Math.max(dataRowStartIndex, firstRowNum);
        int lastRowNum = getLastRowNum();
        List<T> resultDataList = new ArrayList<>();
        for (int rowIndex = startRowIndex; rowIndex <= lastRowNum; rowIndex++) {
            Row row = getRow(rowIndex);
            Map<Integer, ReadCellData<?>> readCellDataMap = readRow(row);
            // allMatch is true for an empty map, so a missing row or one with no cells at or past
            // the start column counts as empty; a cell is empty when its type is EMPTY or its
            // string value is "".
            if (workbookReader.isIgnoreEmptyRow() && readCellDataMap.values().stream().allMatch(cellData ->
                    CellDataTypeEnum.EMPTY.equals(cellData.getType()) || "".equals(cellData.getStringValue()))) {
                continue;
            }
            T resultData = getObjectResult(readCellDataMap);
            resultDataList.add(resultData);
        }
        return resultDataList;
    }

    private T getObjectResult(Map<Integer, ReadCellData<?>> readCellDataMap) {
        // Any Map type for T goes through parseToMap; the raw cast is needed because the config is
        // typed as T, not as a Map.
        if (Map.class.isAssignableFrom(sheetReaderConfigMainDefinition.getClazz())) {
            return (T) parseToMap((SheetReaderConfigMainDefinition) sheetReaderConfigMainDefinition, readCellDataMap);
        } else {
            return parseToObject(sheetReaderConfigMainDefinition, readCellDataMap);
        }
    }


    /**
     * Lazy accessor, so the head row is read only when a Map or title-model parse first asks for
     * it.
     */
    private Map<Integer, ReadCellData<?>> getSortHeadReadCellDataMap() {
        if (sortHeadReadCellDataMap == null) {
            readHead();
        }
        return sortHeadReadCellDataMap;
    }

    /**
     * Keys are String.valueOf of each head cell converted with the Object converter for its cell
     * type, and "" for an empty head cell. When two head cells give the same text, only one column
     * is kept, decided by HashMap iteration order.
     */
    private Map<String, ReadCellData<?>> getTitleHeadReadCellDataMap() {
        if (this.titleHeadReadCellDataMap != null) {
            return this.titleHeadReadCellDataMap;
        }
        Map<Integer, ReadCellData<?>> sortHeadReadCellDataMap = getSortHeadReadCellDataMap();
        Map<String, ReadCellData<?>> titleHeadReadCellDataMap = new HashMap<>(sortHeadReadCellDataMap.size());
        for (Map.Entry<Integer, ReadCellData<?>> entry : sortHeadReadCellDataMap.entrySet()) {
            ReadCellData<?> headReadCellData = entry.getValue();
            String headValue;
            if (headReadCellData.getType().equals(CellDataTypeEnum.EMPTY)) {
                headValue = "";
            } else {
                ReadConverter<?> headReadConverter = getReadConverter(Object.class, headReadCellData.getType());
                headValue = String.valueOf(headReadConverter.convertToJavaData(headReadCellData));
            }
            titleHeadReadCellDataMap.put(headValue, headReadCellData);
        }
        this.titleHeadReadCellDataMap = titleHeadReadCellDataMap;
        return this.titleHeadReadCellDataMap;
    }


    private Row getRow(int rowIndex) {
        return sheet.getRow(rowIndex);
    }

    /**
     * Reads columns from dataColumnStartIndex up to getLastCellNum, which is one past the last
     * cell. Example: start 1 and lastCellNum 5 read columns 1 to 4. A row with no cells has
     * lastCellNum -1, so the loop does not run. Every column in range gets an entry, even when
     * getCell returns null for it, because the null is passed to CellReader.
     */
    private Map<Integer, ReadCellData<?>> readRow(Row row) {
        if (row == null) {
            return Collections.emptyMap();
        }
        short lastCellNum = row.getLastCellNum();
        Map<Integer, ReadCellData<?>> readCellDataMap = new HashMap<>(Math.max(16, lastCellNum));
        for (int columnIndex = dataColumnStartIndex; columnIndex < lastCellNum; columnIndex++) {
            Cell cell = row.getCell(columnIndex);
            ReadCellData<?> readCellData = cellReader.readCellData(cell);
            readCellDataMap.put(columnIndex, readCellData);
        }
        return readCellDataMap;
    }

    /**
     * Uses no item definitions: every read column becomes one entry in a fresh instance from the
     * config, so the map's size follows the row's width.
     */
    private T parseToMap(SheetReaderConfigMainDefinition<? extends Map<?, ?>> mainDefinition, Map<Integer, ReadCellData<?>> readCellDataMap) {
        Map<Object, Object> result = (Map<Object, Object>) mainDefinition.getClazzInstance();
        Map<Integer, ReadCellData<?>> headReadCellDataMap = getSortHeadReadCellDataMap();
        for (Map.Entry<Integer, ReadCellData<?>> entry : readCellDataMap.entrySet()) {
            Integer key = entry.getKey();
            ReadCellData<?> readCellData = entry.getValue();
            Object value;
            // An empty data cell gives the value null. Keys are the converted head values, not
            // strings, and an empty or missing head cell gives the key "". Columns with equal
            // heads overwrite each other.
            if (readCellData.getType().equals(CellDataTypeEnum.EMPTY)) {
                value = null;
            } else {
                CellDataTypeEnum excelType = readCellData.getType();
                ReadConverter<?> readConverter = getReadConverter(Object.class, excelType);
                value = readConverter.convertToJavaData(readCellData);
            }
            // The head is looked up by the same column index, so data cells to the right of the
            // last head cell get the key "".
            ReadCellData<?> headReadCellData = headReadCellDataMap.get(key);
            Object headValue;
            if (headReadCellData == null || headReadCellData.getType().equals(CellDataTypeEnum.EMPTY)) {
                headValue = "";
            } else {
                ReadConverter<?> headReadConverter = getReadConverter(Object.class, headReadCellData.getType());
                headValue = headReadConverter.convertToJavaData(headReadCellData);
            }
            result.put(headValue, value);
        }
        return (T) result;
    }

    /**
     * A missing head model is treated as the sort model.
     */
    private T parseToObject(SheetReaderConfigMainDefinition<T> mainDefinition, Map<Integer, ReadCellData<?>> readCellDataMap) {
        SheetHeadModel sheetHeadModel = mainDefinition.getSheetHeadModel();
        if (sheetHeadModel == null || SheetHeadModel.sort.equals(sheetHeadModel)) {
            return parseToObjectBySortModel(mainDefinition, readCellDataMap);
        } else {
            return parseToObjectByTitleModel(mainDefinition, readCellDataMap);
        }
    }

    /**
     * An item whose title matches no head text is skipped, so its setter is not called at all. A
     * matched title whose column is absent from this row's map gets null, because invokeValue
     * receives null cell data.
     */
    private T parseToObjectByTitleModel(SheetReaderConfigMainDefinition<T> mainDefinition, Map<Integer, ReadCellData<?>> readCellDataMap) {
        Map<String, ReadCellData<?>> titleHeadReadCellDataMap = getTitleHeadReadCellDataMap();
        T result = mainDefinition.getClazzInstance();
        List<SheetReaderConfigItemDefinition> itemDefinitionList = mainDefinition.getItemDefinitionList();
        for (SheetReaderConfigItemDefinition itemDefinition : itemDefinitionList) {
            String title = itemDefinition.getTitle();
            ReadCellData<?> titleHeadReadCellData = titleHeadReadCellDataMap.get(title);
            if (titleHeadReadCellData == null) {
                continue;
            }
            // The column comes from the index recorded in the head cell, which ties each title to
            // its position in the head row.
            Integer columnIndex = titleHeadReadCellData.getColumnIndex();
            ReadCellData<?> readCellData = readCellDataMap.get(columnIndex);
            invokeValue(result, itemDefinition, readCellData);
        }
        return result;
    }

    /**
     * Item i reads column i + dataColumnStartIndex in the sorted item order. Example: with start
     * 2, the third item reads column 4. Columns beyond the item count are ignored, and items past
     * the row's last cell receive null.
     */
    private T parseToObjectBySortModel(SheetReaderConfigMainDefinition<T> mainDefinition, Map<Integer, ReadCellData<?>> readCellDataMap) {
        T result = mainDefinition.getClazzInstance();
        List<SheetReaderConfigItemDefinition> itemDefinitionList = mainDefinition.getItemDefinitionList();
        int dataColumnStartIndex = getDataColumnStartIndex();
        for (int i = 0; i < itemDefinitionList.size(); i++) {
            SheetReaderConfigItemDefinition itemDefinition = itemDefinitionList.get(i);
            int realColumnIndex = i + dataColumnStartIndex;
            ReadCellData<?> readCellData = readCellDataMap.get(realColumnIndex);
            invokeValue(result, itemDefinition, readCellData);
        }
        return result;
    }

    /**
     * Absent or EMPTY cell data passes null to the setter. Otherwise an explicit converter class
     * on the item wins, unless it is null or NoneReadConverter; in that case the converter is
     * chosen by the field's type and the cell's type.
     */
    private void invokeValue(T result, SheetReaderConfigItemDefinition itemDefinition, ReadCellData<?> readCellData) {
        Object value;
        if (readCellData == null || readCellData.getType().equals(CellDataTypeEnum.EMPTY)) {
            value = null;
        } else {
            ReadConverter<?> readConverter;
            Class<? extends ReadConverter<?>> readConverterClazz = itemDefinition.getReadConverterClazz();
            if (readConverterClazz == null || readConverterClazz.equals(NoneReadConverter.class)) {
                Class<?> javaType = itemDefinition.getFieldType();
                CellDataTypeEnum excelType = readCellData.getType();
                readConverter = getReadConverter(javaType, excelType);
            } else {
                // An explicit converter must be one of the instances already in the shared map,
                // since it is matched by class and never created here.
                readConverter = getReadConverter(readConverterClazz);
            }
            value = readConverter.convertToJavaData(readCellData);
        }
        String fieldName = itemDefinition.getFieldName();
        CommonUtils.invokeSetter(result, fieldName, value);
    }


    /**
     * Exact lookup on the built key with no fallback to supertypes; the message names the Java
     * type and cell type with no match.
     */
    private ReadConverter<?> getReadConverter(Class<?> javaType, CellDataTypeEnum excelType) {
        ReadConverter<?> readConverter = readConverterMap.get(ConverterKeyBuild.buildKey(javaType, excelType));
        if (readConverter == null) {
            throw new ExcelException(String.format("%s,%s无对应的转换器", javaType, excelType));
        }
        return readConverter;
    }

    private ReadConverter<?> getReadConverter(Class<? extends ReadConverter<?>> readConvertClazz) {
        ReadConverter<?> readConverter = getReadConverterClazzMap().get(readConvertClazz);
        if (readConverter == null) {
            throw new ExcelException(String.format("%s无对应的转换器", readConvertClazz));
        }
        return readConverter;
    }


    /**
     * Built once on first call, so converters put into the shared map afterwards are not found by
     * class.
     */
    private Map<Class<?>, ReadConverter<?>> getReadConverterClazzMap() {
        if (readConverterClazzMap == null) {
            readConverterClazzMap = new HashMap<>(readConverterMap.size());
            readConverterMap.values().forEach(readConverter -> {
                readConverterClazzMap.put(readConverter.getClass(), readConverter);
            });
        }
        return readConverterClazzMap;
    }
}
