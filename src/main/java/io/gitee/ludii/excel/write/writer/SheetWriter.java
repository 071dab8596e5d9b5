/*
 * Writes a list of beans or maps into one Apache POI sheet, either a newly created sheet that gets
 * a bold title row and a head row, or an existing template sheet whose head row is already
 * present. write() drives the whole pass in a fixed order: title and head (non-template only),
 * then data rows, column auto-sizing, the workbook write, and close. Each data row is laid out
 * either by position (sort order from dataColumnStartIndex) or by matching each item title against
 * the text read back from the head row. Values become cells through converters found by Java type
 * plus Excel type or by an explicit converter class. Cell styles, the head maps and the DataFormat
 * are created lazily and cached on the instance.
 */
package io.gitee.ludii.excel.write.writer;

import io.gitee.ludii.excel.converts.ConverterKeyBuild;
import io.gitee.ludii.excel.converts.DefaultConverterLoader;
import io.gitee.ludii.excel.converts.NoneWriteConverter;
import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.converts.WriteContext;
import io.gitee.ludii.excel.converts.WriteConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.read.reader.CellReader;
import io.gitee.ludii.excel.utils.CommonUtils;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigItemDefinition;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Writes one typed data list into one sheet; an instance is meant for a single write() call,
 * because that call writes the workbook and closes the workbook writer.
 */
public class SheetWriter<T> implements AutoCloseable {
    /**
     * Keys into cellStyleMap: one shared style for the title, one for every head cell, and one per
     * data column built as the prefix plus the column index, e.g. "data_3".
     */
    private static final String TITLE_CELL_STYLE_KEY = "title";
    private static final String HEAD_CELL_STYLE_KEY = "head";
    private static final String DATA_CELL_STYLE_KEY_PREFIX = "data_";

    private final WorkbookWriter workbookWriter;
    private final Sheet sheet;
    private final String title;
    private final int dataRowStartIndex;
    private final int dataColumnStartIndex;
    private final SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition;
    /**
     * Converters keyed by (Java type, Excel type), used both for title and head text and for data
     * cells without an explicit converter class.
     */
    private final Map<ConverterKeyBuild.ConverterKey, WriteConverter<?>> writeConverterMap;
    /**
     * Built lazily from writeConverterMap by getWriteConverterClazzMap(); stays null until a
     * column names an explicit converter class.
     */
    private Map<Class<?>, WriteConverter<?>> writeConverterClazzMap;
    private final CellWriter cellWriter;
    /**
     * Head row cells keyed by column index, read once from the sheet and then cached, so later
     * edits to the head row are not seen.
     */
    private Map<Integer, ReadCellData<?>> sortHeadReadCellDataMap;
    /**
     * Same head cells keyed by their text, derived from sortHeadReadCellDataMap and also cached
     * after the first build.
     */
    private Map<String, ReadCellData<?>> titleHeadReadCellDataMap;
    private DataFormat dataFormat;
    /**
     * Style cache that keeps POI from creating one CellStyle per cell; every cell in a data column
     * shares the style made for that column's first cell.
     */
    private final Map<String, CellStyle> cellStyleMap = new HashMap<>();

    /**
     * Chooses the sheet by index. In template mode the existing sheet at sheetIndex is used.
     * Otherwise a new sheet is created, named after the title, or "sheet1" when the title is
     * missing. A null row or column start falls back to the config value.
     */
    SheetWriter(
            WorkbookWriter workbookWriter,
            int sheetIndex,
            String title,
            Integer dataRowStartIndex,
            Integer dataColumnStartIndex,
            SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition,
            Map<ConverterKeyBuild.ConverterKey, WriteConverter<?>> writeConverterMap
    ) {
        this.workbookWriter = workbookWriter;
        if (workbookWriter.isTemplateWriteModel()) {
            sheet = this.workbookWriter.getWorkbook().getSheetAt(sheetIndex);
        } else {
            sheet = this.workbookWriter.getWorkbook().createSheet(CommonUtils.defaultString(title, "sheet1"));
        }
        // A blank title argument falls back to the config title, so a title row can still be
        // written when the caller passes none.
        this.title = CommonUtils.isNotBlank(title) ? title : sheetWriterConfigMainDefinition.getTitle();
        this.dataRowStartIndex = (dataRowStartIndex != null) ? dataRowStartIndex : sheetWriterConfigMainDefinition.getDataRowStartIndex();
        this.dataColumnStartIndex = (dataColumnStartIndex != null) ? dataColumnStartIndex : sheetWriterConfigMainDefinition.getDataColumnStartIndex();
        this.sheetWriterConfigMainDefinition = sheetWriterConfigMainDefinition;
        this.writeConverterMap = writeConverterMap;
        this.cellWriter = new CellWriter();
        // 按sort排序
        sheetWriterConfigMainDefinition.getItemDefinitionList().sort(Comparator.comparing(SheetWriterConfigItemDefinition::getSort));
    }

    /**
     * Same setup as the index-based constructor, but the sheet is found by name in template mode
     * and is otherwise created with exactly sheetName, with no default name.
     */
    SheetWriter(
            WorkbookWriter workbookWriter,
            String sheetName,
            String title,
            Integer dataRowStartIndex,
            Integer dataColumnStartIndex,
            SheetWriterConfigMainDefinition<T> sheetWriterConfigMainDefinition,
            Map<ConverterKeyBuild.ConverterKey, WriteConverter<?>> writeConverterMap
    ) {
        this.workbookWriter = workbookWriter;
        if (workbookWriter.isTemplateWriteModel()) {
            sheet = this.workbookWriter.getWorkbook().getSheet(sheetName);
        } else {
            sheet = this.workbookWriter.getWorkbook().createSheet(sheetName);
        }
        this.title = CommonUtils.isNotBlank(title) ? title : sheetWriterConfigMainDefinition.getTitle();
        this.dataRowStartIndex = (dataRowStartIndex != null) ? dataRowStartIndex : sheetWriterConfigMainDefinition.getDataRowStartIndex();
        this.dataColumnStartIndex = (dataColumnStartIndex != null) ? dataColumnStartIndex : sheetWriterConfigMainDefinition.getDataColumnStartIndex();
        this.sheetWriterConfigMainDefinition = sheetWriterConfigMainDefinition;
        this.writeConverterMap = writeConverterMap;
        this.cellWriter = new CellWriter();
        // 按sort排序
        sheetWriterConfigMainDefinition.getItemDefinitionList().sort(Comparator.comparing(SheetWriterConfigItemDefinition::getSort));
    }

    /**
     * Order matters: the head must exist in the sheet before writeData, because title-based
     * layouts read the head row back from the sheet. In template mode the head is expected to be
     * in the template already.
     */
    public void write(List<T> dataList) {
        if (!workbookWriter.isTemplateWriteModel()) {
            writeTitle();
            writeHead();
        }
        writeData(dataList);
        autoSizeColumn();
        // The workbook is written and the writer closed right after this sheet, so nothing more
        // can be added through this instance afterwards.
        workbookWriter.write();
        close();
    }

    /**
     * Puts the title in the row just above the head row. With dataRowStartIndex 3 the head row is
     * 2 and the title row is 1; with dataRowStartIndex 1 the title row would be -1, so no title is
     * written.
     */
    private void writeTitle() {
        if (CommonUtils.isBlank(title)) {
            return;
        }
        int headRowIndex = getHeadRowIndex();
        int titleRowIndex = headRowIndex - 1;
        if (titleRowIndex < 0) {
            return;
        }

        Integer titleRowHeight = sheetWriterConfigMainDefinition.getTitleRowHeight();
        Integer titleFontHeight = sheetWriterConfigMainDefinition.getTitleFontHeight();

        Row titleRow = createRow(titleRowIndex);
        // Row height defaults to 30 points and the font size to 16 points when the config leaves
        // them null.
        titleRow.setHeightInPoints((titleRowHeight == null) ? 30F : titleRowHeight);
        String cellStyleKey = TITLE_CELL_STYLE_KEY;
        CellStyle cellStyle = getCellStyle(cellStyleKey);
        if (cellStyle == null) {
            cellStyle = createCellStyle();
            cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
            cellStyle.setAlignment(HorizontalAlignment.CENTER);
            cellStyle.setWrapText(true);

            // 设置字体
            Font titleFont = createFont();
            titleFont.setFontHeightInPoints((short) ((titleFontHeight == null) ? 16 : titleFontHeight));
            titleFont.setBold(true);
            titleFont.setFontName("宋体");
            cellStyle.setFont(titleFont);

            putCellStyle(cellStyleKey, cellStyle);
        }
        // 开始列
        Cell cell = titleRow.createCell(0);
        cell.setCellStyle(cellStyle);

        WriteConverter<?> writeConverter = getWriteConverter(String.class, CellDataTypeEnum.STRING);
        WriteContext writeContext = WriteContext.newInstance(title, null);
        WriteCellData<?> writeCellData = writeConverter.convertToExcelData(writeContext);
        cellWriter.write(cell, writeCellData);

        // Width of the merged title in columns. For example, dataColumnStartIndex 1 with 3 items
        // gives 4, so columns 0 to 3 of the title row are merged.
        int columnSize = dataColumnStartIndex + sheetWriterConfigMainDefinition.getItemDefinitionList().size();
        if (columnSize < 1) {
            return;
        }
        sheet.addMergedRegion(new CellRangeAddress(titleRowIndex, titleRowIndex, 0, columnSize - 1));
    }

    /**
     * Writes one head cell per item definition, in sorted order, starting at dataColumnStartIndex.
     * A head row index of -1 (data starting at row 0) means there is no head row.
     */
    private void writeHead() {
        int headRowIndex = getHeadRowIndex();
        if (headRowIndex == -1) {
            return;
        }
        int dataColumnStartIndex = getDataColumnStartIndex();

        Integer headRowHeight = sheetWriterConfigMainDefinition.getHeadRowHeight();
        Integer headFontHeight = sheetWriterConfigMainDefinition.getHeadFontHeight();

        Row headRow = createRow(headRowIndex);
        headRow.setHeightInPoints((headRowHeight == null) ? 20F : headRowHeight);

        List<SheetWriterConfigItemDefinition<?>> itemDefinitionList = sheetWriterConfigMainDefinition.getItemDefinitionList();
        for (int i = 0; i < itemDefinitionList.size(); i++) {
            SheetWriterConfigItemDefinition<?> itemDefinition = itemDefinitionList.get(i);

            String title = itemDefinition.getTitle();

            int realColumnIndex = i + dataColumnStartIndex;
            String cellStyleKey = HEAD_CELL_STYLE_KEY;
            // The head style is created for the first head cell only and then reused from the
            // cache; the default font size is 13 points and the row height 20 points.
            CellStyle cellStyle = getCellStyle(cellStyleKey);
            if (cellStyle == null) {
                cellStyle = createCellStyle();
                cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
                cellStyle.setAlignment(HorizontalAlignment.CENTER);
                cellStyle.setWrapText(true);

                // 设置字体
                Font headFont = createFont();
                headFont.setFontHeightInPoints((short) ((headFontHeight == null) ? 13 : headFontHeight));
                headFont.setBold(true);
                headFont.setFontName("宋体");
                cellStyle.setFont(headFont);

                putCellStyle(cellStyleKey, cellStyle);
            }
            Cell cell = headRow.createCell(realColumnIndex);
            cell.setCellStyle(cellStyle);

            // Head text goes through the String/STRING converter, which throws ExcelException if
            // none is registered. The item's format pattern is passed along with the text.
            WriteConverter<?> writeConverter = getWriteConverter(String.class, CellDataTypeEnum.STRING);
            WriteContext writeContext = WriteContext.newInstance(title, itemDefinition.getDataFormatPattern());
            WriteCellData<?> writeCellData = writeConverter.convertToExcelData(writeContext);
            cellWriter.write(cell, writeCellData);
        }
    }

    /**
     * Data rows are consecutive from dataRowStartIndex, one per list element; an empty list writes
     * no rows.
     */
    private void writeData(List<T> dataList) {
        int dataRowStartIndex = getDataRowStartIndex();
        for (int i = 0; i < dataList.size(); i++) {
            int rowIndex = dataRowStartIndex + i;
            T item = dataList.get(i);
            writeRow(rowIndex, item);
        }
    }

    /**
     * The layout is chosen from the configured class, not from each item's runtime type, so with a
     * Map config every item is cast to a Map.
     */
    private void writeRow(int rowIndex, T item) {
        if (Map.class.isAssignableFrom(sheetWriterConfigMainDefinition.getClazz())) {
            writeRowByMap(rowIndex, (Map<Object, Object>) item);
        } else {
            writeRowByObject(rowIndex, item);
        }
    }

    /**
     * Looks up each value in the map by field name and places it in the column whose head text
     * equals the item title. Items whose title is not found in the head row are skipped, so that
     * field is not written.
     */
    private void writeRowByMap(int rowIndex, Map<Object, Object> item) {
        Row dataRow = createRow(rowIndex);

        Map<String, ReadCellData<?>> titleHeadReadCellDataMap = getTitleHeadReadCellDataMap();

        List<SheetWriterConfigItemDefinition<?>> itemDefinitionList = sheetWriterConfigMainDefinition.getItemDefinitionList();
        DataFormat dataFormat = getDataFormat();
        for (SheetWriterConfigItemDefinition<?> itemDefinition : itemDefinitionList) {
            String title = itemDefinition.getTitle();
            ReadCellData<?> titleHeadReadCellData = titleHeadReadCellDataMap.get(title);
            if (titleHeadReadCellData == null) {
                continue;
            }
            Integer realColumnIndex = titleHeadReadCellData.getColumnIndex();

            Class<?> fieldType = itemDefinition.getFieldType();
            String fieldName = itemDefinition.getFieldName();
            Object value = item.get(fieldName);

            CellDataTypeEnum cellDataTypeEnum = itemDefinition.getExcelType();

            Cell cell = dataRow.createCell(realColumnIndex);

            Class<? extends WriteConverter<?>> writeConverterClazz = itemDefinition.getWriteConverterClazz();
            WriteConverter<?> writeConverter;
            // An explicit converter class wins unless it is null or the NoneWriteConverter marker;
            // otherwise the converter is chosen by field type and Excel type.
            if (writeConverterClazz != null && !writeConverterClazz.equals(NoneWriteConverter.class)) {
                writeConverter = getWriteConverter(writeConverterClazz);
            } else {
                writeConverter = getWriteConverter(fieldType, cellDataTypeEnum);
            }
            WriteContext writeContext = WriteContext.newInstance(value, itemDefinition.getDataFormatPattern());
            WriteCellData<?> writeCellData = writeConverter.convertToExcelData(writeContext);
            cellWriter.write(cell, writeCellData);
            // The column style is built from the first row's converted format pattern. Later rows
            // reuse it even if their pattern differs; a blank pattern leaves the default format.
            String cellStyleKey = DATA_CELL_STYLE_KEY_PREFIX + realColumnIndex;
            CellStyle cellStyle = getCellStyle(cellStyleKey);
            if (cellStyle == null) {
                cellStyle = createCellStyle();
                String cellFormatPattern = writeCellData.getDataFormatPattern();
                // Caching the style before setting its format has the same effect, since the map
                // holds the same object that is changed next.
                putCellStyle(cellStyleKey, cellStyle);
                if (CommonUtils.isNotBlank(cellFormatPattern)) {
                    cellStyle.setDataFormat(dataFormat.getFormat(cellFormatPattern));
                }
            }
            cell.setCellStyle(cellStyle);
        }
    }

    /**
     * A null head model is treated the same as the sort model.
     */
    private void writeRowByObject(int rowIndex, T item) {
        SheetHeadModel sheetHeadModel = sheetWriterConfigMainDefinition.getSheetHeadModel();
        if (sheetHeadModel == null || SheetHeadModel.sort.equals(sheetHeadModel)) {
            writeRowByObjectBySortModel(rowIndex, item);
        } else {
            writeRowByObjectByTitleModel(rowIndex, item);
        }
    }

    /**
     * Works like writeRowByMap, placing each value by matching the item title against the head row
     * text, but reads the value through the field's getter.
     */
    private void writeRowByObjectByTitleModel(int rowIndex, T item) {
        Row dataRow = createRow(rowIndex);

        Map<String, ReadCellData<?>> titleHeadReadCellDataMap = getTitleHeadReadCellDataMap();

        List<SheetWriterConfigItemDefinition<?>> itemDefinitionList = sheetWriterConfigMainDefinition.getItemDefinitionList();
        DataFormat dataFormat = getDataFormat();
        for (SheetWriterConfigItemDefinition<?> itemDefinition : itemDefinitionList) {
            String title = itemDefinition.getTitle();
            ReadCellData<?> titleHeadReadCellData = titleHeadReadCellDataMap.get(title);
            if (titleHeadReadCellData == null) {
                continue;
            }
            Integer realColumnIndex = titleHeadReadCellData.getColumnIndex();

            Class<?> fieldType = itemDefinition.getFieldType();
            String fieldName = itemDefinition.getFieldName();
            Object value = CommonUtils.invokeGetter(item, fieldName);

            CellDataTypeEnum cellDataTypeEnum = itemDefinition.getExcelType();

            Cell cell = dataRow.createCell(realColumnIndex);

            Class<? extends WriteConverter<?>> writeConverterClazz = itemDefinition.getWriteConverterClazz();
            WriteConverter<?> writeConverter;
            if (writeConverterClazz != null && !writeConverterClazz.equals(NoneWriteConverter.class)) {
                writeConverter = getWriteConverter(writeConverterClazz);
            } else {
                writeConverter = getWriteConverter(fieldType, cellDataTypeEnum);
            }
            WriteContext writeContext = WriteContext.newInstance(value, itemDefinition.getDataFormatPattern());
            WriteCellData<?> writeCellData = writeConverter.convertToExcelData(writeContext);
            cellWriter.write(cell, writeCellData);
            String cellStyleKey = DATA_CELL_STYLE_KEY_PREFIX + realColumnIndex;
            CellStyle cellStyle = getCellStyle(cellStyleKey);
            if (cellStyle == null) {
                cellStyle = createCellStyle();
                String cellFormatPattern = writeCellData.getDataFormatPattern();
                putCellStyle(cellStyleKey, cellStyle);
                if (CommonUtils.isNotBlank(cellFormatPattern)) {
                    cellStyle.setDataFormat(dataFormat.getFormat(cellFormatPattern));
                }
            }
            cell.setCellStyle(cellStyle);
        }
    }

    /**
     * Places item i in column dataColumnStartIndex + i without reading the head row. With start
     * column 2, the third item in sort order goes to column 4.
     */
    private void writeRowByObjectBySortModel(int rowIndex, T item) {
        Row dataRow = createRow(rowIndex);

        List<SheetWriterConfigItemDefinition<?>> itemDefinitionList = sheetWriterConfigMainDefinition.getItemDefinitionList();
        int dataColumnStartIndex = getDataColumnStartIndex();
        DataFormat dataFormat = getDataFormat();
        for (int i = 0; i < itemDefinitionList.size(); i++) {
            SheetWriterConfigItemDefinition<?> itemDefinition = itemDefinitionList.get(i);

            Class<?> fieldType = itemDefinition.getFieldType();
            String fieldName = itemDefinition.getFieldName();
            Object value = CommonUtils.invokeGetter(item, fieldName);

            CellDataTypeEnum cellDataTypeEnum = itemDefinition.getExcelType();

            int realColumnIndex = i + dataColumnStartIndex;
            Cell cell = dataRow.createCell(realColumnIndex);

            Class<? extends WriteConverter<?>> writeConverterClazz = itemDefinition.getWriteConverterClazz();
            WriteConverter<?> writeConverter;
            if (writeConverterClazz != null && !writeConverterClazz.equals(NoneWriteConverter.class)) {
                writeConverter = getWriteConverter(writeConverterClazz);
            } else {
                writeConverter = getWriteConverter(fieldType, cellDataTypeEnum);
            }
            WriteContext writeContext = WriteContext.newInstance(value, itemDefinition.getDataFormatPattern());
            WriteCellData<?> writeCellData = writeConverter.convertToExcelData(writeContext);
            cellWriter.write(cell, writeCellData);
            String cellStyleKey = DATA_CELL_STYLE_KEY_PREFIX + realColumnIndex;
            CellStyle cellStyle = getCellStyle(cellStyleKey);
            if (cellStyle == null) {
                cellStyle = createCellStyle();
                String cellFormatPattern = writeCellData.getDataFormatPattern();
                putCellStyle(cellStyleKey, cellStyle);
                if (CommonUtils.isNotBlank(cellFormatPattern)) {
                    cellStyle.setDataFormat(dataFormat.getFormat(cellFormatPattern));
                }
            }
            cell.setCellStyle(cellStyle);
        }
    }

    /**
     * With no head row, a head index above the sheet's first row, or an empty row there, the head
     * map stays empty and every title lookup misses.
     */
    private void readHead() {
        // Reads the head row only when it lies at or below the sheet's first row; otherwise the
        // map is empty.
        int firstRowNum = getFirstRowNum();
        int headRowIndex = getHeadRowIndex();
        if (headRowIndex == -1 || headRowIndex < firstRowNum) {
            sortHeadReadCellDataMap = Collections.emptyMap();
        } else {
            Row row = sheet.getRow(headRowIndex);
            sortHeadReadCellDataMap = readRow(row);
        }
    }

    /**
     * Reads cells from dataColumnStartIndex up to the row's last cell number, which POI gives as
     * one past the last index. Columns left of the start column never enter the head map, so title
     * lookups cannot find them.
     */
    private Map<Integer, ReadCellData<?>> readRow(Row row) {
        if (row == null) {
            return Collections.emptyMap();
        }
        short lastCellNum = row.getLastCellNum();
        // Capacity is at least 16. For a row with no cells POI reports -1, and the loop then reads
        // nothing.
        Map<Integer, ReadCellData<?>> readCellDataMap = new HashMap<>(Math.max(16, lastCellNum));

        // A formula evaluator is passed in so head cells that hold formulas can be read as values.
        CellReader cellReader = new CellReader(workbookWriter.getWorkbook().getCreationHelper().createFormulaEvaluator());
        for (int columnIndex = dataColumnStartIndex; columnIndex < lastCellNum; columnIndex++) {
            Cell cell = row.getCell(columnIndex);
            ReadCellData<?> readCellData = cellReader.readCellData(cell);
            readCellDataMap.put(columnIndex, readCellData);
        }
        return readCellDataMap;
    }

    private Row createRow(int rowIndex) {
        return sheet.createRow(rowIndex);
    }

    private int getFirstRowNum() {
        return sheet.getFirstRowNum();
    }

    /**
     * The head row is always the row directly above the first data row, e.g. data from row 2 puts
     * the head at row 1; data from row 0 gives -1, meaning no head.
     */
    private int getHeadRowIndex() {
        return dataRowStartIndex - 1;
    }

    private int getDataRowStartIndex() {
        return this.dataRowStartIndex;
    }

    private int getDataColumnStartIndex() {
        return this.dataColumnStartIndex;
    }

    /**
     * Throws ExcelException naming the type pair when no converter is registered for it, so a
     * field type without a converter stops the whole write.
     */
    private WriteConverter<?> getWriteConverter(Class<?> javaType, CellDataTypeEnum excelType) {
        WriteConverter<?> writeConverter = writeConverterMap.get(ConverterKeyBuild.buildKey(javaType, excelType));
        if (writeConverter == null) {
            throw new ExcelException(String.format("%s,%s无对应的转换器", javaType, excelType));
        }
        return writeConverter;
    }

    /**
     * Only converters already registered in writeConverterMap can be found by class; a class that
     * is not registered throws ExcelException.
     */
    private WriteConverter<?> getWriteConverter(Class<? extends WriteConverter<?>> writeConvertClazz) {
        WriteConverter<?> writeConverter = getWriteConverterClazzMap().get(writeConvertClazz);
        if (writeConverter == null) {
            throw new ExcelException(String.format("%s无对应的转换器", writeConvertClazz));
        }
        return writeConverter;
    }

    /**
     * Keys each registered converter by its runtime class. If several keys share one converter
     * class, only one entry remains for that class.
     */
    private Map<Class<?>, WriteConverter<?>> getWriteConverterClazzMap() {
        if (writeConverterClazzMap == null) {
            writeConverterClazzMap = new HashMap<>(writeConverterMap.size());
            this.writeConverterMap.values().forEach(writeConverter -> {
                this.writeConverterClazzMap.put(writeConverter.getClass(), writeConverter);
            });
        }
        return writeConverterClazzMap;
    }

    /**
     * One DataFormat is created per writer on first use and shared by all data columns.
     */
    private DataFormat getDataFormat() {
        if (dataFormat == null) {
            dataFormat = workbookWriter.getWorkbook().createDataFormat();
        }
        return dataFormat;
    }

    private CellStyle getCellStyle(String key) {
        return cellStyleMap.get(key);
    }

    private void putCellStyle(String key, CellStyle cellStyle) {
        cellStyleMap.put(key, cellStyle);
    }

    private CellStyle createCellStyle() {
        return workbookWriter.getWorkbook().createCellStyle();
    }

    private Font createFont() {
        return workbookWriter.getWorkbook().createFont();
    }

    /**
     * Sizes columns from 0 to the last cell of the first row that exists, starting at the head row
     * (or row 0 when there is no head) and moving down. An empty sheet gets no sizing.
     */
    private void autoSizeColumn() {
        int headRowIndex = getHeadRowIndex();

        // Starting at the head row skips the title row, whose single merged cell would say nothing
        // about the column count.
        int rowIndex = headRowIndex == -1 ? 0 : headRowIndex;
        Row row = sheet.getRow(rowIndex);
        // 找到第一个存在的行，没有则不调整
        while (row == null && rowIndex < sheet.getLastRowNum()) {
            row = sheet.getRow(++rowIndex);
        }
        if (row == null) {
            return;
        }
        for (int i = 0; i < row.getLastCellNum(); i++) {
            sheet.autoSizeColumn(i);
        }
    }

    /**
     * The first call reads the head row from the sheet; later calls return the cached map even if
     * the sheet has changed since.
     */
    public Map<Integer, ReadCellData<?>> getSortHeadReadCellDataMap() {
        if (sortHeadReadCellDataMap == null) {
            readHead();
        }
        return sortHeadReadCellDataMap;
    }

    /**
     * Turns each head cell into its text through the read converter for Object and the cell's
     * type; empty cells map to "". When two head cells have the same text, the one put last
     * replaces the other.
     */
    public Map<String, ReadCellData<?>> getTitleHeadReadCellDataMap() {
        if (titleHeadReadCellDataMap != null) {
            return titleHeadReadCellDataMap;
        }
        Map<Integer, ReadCellData<?>> sortHeadReadCellDataMap = getSortHeadReadCellDataMap();
        Map<String, ReadCellData<?>> titleHeadReadCellDataMap = new HashMap<>(sortHeadReadCellDataMap.size());

        // Loads the full set of default read converters, but only once, since the result is
        // cached.
        Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> readConverterMap = DefaultConverterLoader.loadAllReadConverter();
        for (Map.Entry<Integer, ReadCellData<?>> entry : sortHeadReadCellDataMap.entrySet()) {
            ReadCellData<?> headReadCellData = entry.getValue();
            String headValue;
            if (headReadCellData.getType().equals(CellDataTypeEnum.EMPTY)) {
                headValue = "";
            } else {
                ReadConverter<?> headReadConverter = readConverterMap.get(ConverterKeyBuild.buildKey(Object.class, headReadCellData.getType()));
                headValue = String.valueOf(headReadConverter.convertToJavaData(headReadCellData));
            }
            titleHeadReadCellDataMap.put(headValue, headReadCellData);
        }
        this.titleHeadReadCellDataMap = titleHeadReadCellDataMap;
        return this.titleHeadReadCellDataMap;
    }

    @Override
    public void close() {
        workbookWriter.close();
    }

}
