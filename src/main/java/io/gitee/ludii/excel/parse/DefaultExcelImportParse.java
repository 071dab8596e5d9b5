/*
 * Turns the rows of a sheet into a list of objects of the configured item class. listData gets the
 * field definitions from ExcelFieldConfigParse and lines them up with columns, either by their
 * sort value or by matching header titles. It then creates one instance per data row with the
 * no-argument constructor and sets each non-null cell through the CellValueTransform and a setter
 * found by attribute name, field name or method name. The configuration, the header row and the
 * data rows are each fetched once and cached in fields, so repeated listData calls reuse them.
 */
package io.gitee.ludii.excel.parse;

import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.utils.ExcelUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 默认情况下使用{@link AbstractExcelImportCellValueReader}实现数据读取，结合{@link ExcelImportConfigDefined}进行解析
 */
public class DefaultExcelImportParse<E> implements ExcelImportParse<E>, AutoCloseable {
    private final ExcelImportCellValueReader excelImportCellValueReader;
    private final ExcelFieldConfigParse<E> excelFieldConfigParse;
    private final CellValueTransform cellValueTransform;

    private ExcelImportConfigDefined<E> excelImportConfigDefined;
    private List<String> headerValueList;
    private List<List<Object>> cellValueListList;

    public DefaultExcelImportParse(ExcelImportCellValueReader excelImportCellValueReader,
                                   ExcelFieldConfigParse<E> excelFieldConfigParse, CellValueTransform cellValueTransform) {
        this.excelImportCellValueReader = excelImportCellValueReader;
        this.excelFieldConfigParse = excelFieldConfigParse;
        this.cellValueTransform = cellValueTransform;
    }

    @Override
    public List<E> listData() throws InvocationTargetException, InstantiationException, IllegalAccessException {
        List<ExcelFieldConfigDefinedItem> sortDefinedItemList = this.getSortDefinedItemList();

        Constructor<E> constructor = this.getConstructor();
        List<E> dataList = new ArrayList<>();

        List<List<Object>> cellValueListList = this.getCellValueListList();
        for (List<Object> cellValueList : cellValueListList) {
            int cellValueSize = cellValueList.size();

            E item = constructor.newInstance();
            // Position i pairs the i-th definition with the i-th cell. Columns past the row's cell
            // count, null cells and columns without a definition are left unset. Example: with 3
            // definitions and a row of 2 cells, only the first two definitions are considered.
            for (int i = 0; i < sortDefinedItemList.size(); i++) {
                if (i < cellValueSize) {
                    Object cellValue = cellValueList.get(i);
                    if (cellValue != null) {
                        ExcelFieldConfigDefinedItem annotationItem = sortDefinedItemList.get(i);
                        if (annotationItem != null) {
                            ExcelFieldDefined excelField = annotationItem.getExcelField();
                            Class<?> valueTypeClazz = annotationItem.getValueType();
                            cellValue = this.cellValueTransform.transformReadValue(cellValue, annotationItem);
                            // The property name is chosen in this order: attrName if it is not
                            // blank, then the annotated field's name, then the annotated method's
                            // name.
                            if (ExcelUtils.isNotBlank(excelField.attrName())) {
                                ExcelUtils.invokeSetter(item, excelField.attrName(), cellValue);
                            } else if (annotationItem.getField() != null) {
                                ExcelUtils.invokeSetter(item, annotationItem.getField().getName(), cellValue);
                            } else if (annotationItem.getMethod() != null) {
                                String methodName = annotationItem.getMethod().getName();
                                // A getter name such as getAge becomes setAge so that the value is
                                // written. Any other method name, such as a setter, is invoked as
                                // is with one parameter of the definition's value type.
                                if (ExcelFieldConfigDefinedItem.GETTER_PREFIX.equals(methodName.substring(0, 3))) {
                                    methodName = ExcelFieldConfigDefinedItem.SETTER_PREFIX
                                            + ExcelUtils.substringAfter(methodName, ExcelFieldConfigDefinedItem.GETTER_PREFIX);
                                }
                                ExcelUtils.invokeMethod(item, methodName, new Class[]{valueTypeClazz}, new Object[]{cellValue});
                            }
                        }
                    }
                }
            }

            // Each data row yields one item even when no cell was set, so the list size always
            // equals the number of data rows.
            dataList.add(item);
        }
        return dataList;
    }

    private List<ExcelFieldConfigDefinedItem> getSortDefinedItemList() {
        ExcelImportConfigDefined<E> excelImportConfigDefined = this.getExcelImportConfigDefined();
        ExcelFieldParseMode excelFieldParseMode = excelImportConfigDefined.getExcelFieldParseMode();
        List<ExcelFieldConfigDefinedItem> definedItemList = excelImportConfigDefined.listExcelFieldAnnotationItem();
        // In sort mode the header row is never read. Definitions are put in ascending sort order
        // and column i takes the i-th one. Example: sorts 2, 1, 3 assign columns 0, 1, 2 to the
        // definitions with sort 1, 2, 3.
        if (ExcelFieldParseMode.sort.equals(excelFieldParseMode)) {
            // Null entries go last, after every definition; equal sort values keep list order
            // because sorted is stable on ordered streams.
            return definedItemList.stream().sorted(Comparator.nullsLast((o1, o2) ->
                    Integer.compare(o1.getExcelField().sort(), o2.getExcelField().sort())
            )).collect(Collectors.toList());
        } else {
            // In title mode column i takes the definition whose title equals the i-th header text.
            // Headers with no matching title map to null, so those columns are skipped.
            // Definitions whose title matches no header are never used.
            List<String> headerValueList = this.getHeaderValueList();
            // Null entries are left out. Duplicate field titles make toMap throw
            // IllegalStateException.
            Map<String, ExcelFieldConfigDefinedItem> definedItemMap = excelImportConfigDefined.listExcelFieldAnnotationItem()
                    .stream().filter(Objects::nonNull).collect(Collectors.toMap(excelFieldConfigDefinedItem ->
                            excelFieldConfigDefinedItem.getExcelField().title(), item -> item));
            return headerValueList.stream()
                    .map(definedItemMap::get)
                    .collect(Collectors.toList());
        }
    }

    private ExcelImportConfigDefined<E> getExcelImportConfigDefined() {
        if (this.excelImportConfigDefined == null) {
            this.excelImportConfigDefined = this.excelFieldConfigParse.getExcelImportConfigDefined();
        }
        return this.excelImportConfigDefined;
    }

    private List<String> getHeaderValueList() {
        if (this.headerValueList == null) {
            this.headerValueList = this.excelImportCellValueReader.getHeaderValueList();
        }
        return this.headerValueList;
    }

    private List<List<Object>> getCellValueListList() {
        if (this.cellValueListList == null) {
            this.cellValueListList = this.excelImportCellValueReader.getCellValueListList();
        }
        return this.cellValueListList;
    }

    private Constructor<E> getConstructor() {
        ExcelImportConfigDefined<E> excelImportConfigDefined = this.getExcelImportConfigDefined();
        try {
            Class<E> itemClazz = excelImportConfigDefined.getItemClazz();
            // Only a missing no-argument constructor is reported here as an ExcelException; access
            // checks happen later in newInstance.
            return itemClazz.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new ExcelException("列表元素对象必须包含一个空参数的构造参数");
        }
    }

    @Override
    public void close() throws Exception {
        if (this.excelImportCellValueReader != null) {
            this.excelImportCellValueReader.close();
        }
    }
}
