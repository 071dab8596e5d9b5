/*
 * Exercises the DefaultExcelImport path with @ExcelField-annotated beans. Sort mode maps columns
 * by ascending sort, title mode maps them by head text, and type handlers turn cell values into
 * Integer, Long, BigDecimal, dates and so on. Sheets come from TestSheets, are saved under a
 * temporary directory and are reopened through a fresh stream for each listData call. Further
 * cases use hand-built definition lists with null entries, group-filtered annotation parses, a
 * custom BaseTypeHandler and a caller transform. They also check the exceptions for error cells
 * and for beans without a no-arg constructor.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.annotation.ExcelField;
import io.gitee.ludii.excel.annotation.ExcelFields;
import io.gitee.ludii.excel.annotation.ExcelImportParseMode;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.handler.BaseTypeHandler;
import io.gitee.ludii.excel.parse.AnnotationExcelFieldConfigParse;
import io.gitee.ludii.excel.parse.DefaultExcelImportCellValueReader;
import io.gitee.ludii.excel.parse.DefaultExcelImportConfigDefined;
import io.gitee.ludii.excel.parse.ExcelFieldConfigDefinedItem;
import io.gitee.ludii.excel.parse.ExcelFieldParseMode;
import lombok.Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static io.gitee.ludii.excel.TestSheets.BLANK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ImportTest {

    private static final LocalDateTime AT = LocalDateTime.of(2024, 5, 6, 7, 8, 9);

    /**
     * The same instant as AT in the system default zone, so date comparisons hold in whatever zone
     * the tests run.
     */
    private static final Date DATE = Date.from(AT.atZone(ZoneId.systemDefault()).toInstant());

    @TempDir
    Path dir;

    /**
     * Opens and closes its own stream, so each call reads the file from the start.
     */
    private <E> List<E> listData(File file, Class<E> clazz, int dataRowStartIndex) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            return new DefaultExcelImport().listData(in, clazz, dataRowStartIndex);
        }
    }

    @Data
    public static class Typed {
        /**
         * Age has sort 1 and name sort 2, so column 0 carries the age and column 1 the name,
         * whatever the declaration order.
         */
        @ExcelField(sort = 2)
        private String name;
        @ExcelField(sort = 1)
        private Integer age;
        /**
         * Export-only, so import skips it and it takes no column: the third cell, " 12 ", goes to
         * id at sort 4.
         */
        @ExcelField(sort = 3, type = ExcelField.Type.EXPORT)
        private String exportOnly;
        @ExcelField(sort = 4)
        private Long id;
        @ExcelField(sort = 5)
        private Double score;
        @ExcelField(sort = 6)
        private Float ratio;
        @ExcelField(sort = 7)
        private BigDecimal amount;
        @ExcelField(sort = 8)
        private Date born;
        @ExcelField(sort = 9)
        private LocalDate day;
        @ExcelField(sort = 10)
        private LocalDateTime at;
        @ExcelField(sort = 11)
        private Boolean active;
    }

    @Test
    void sortModeConvertsThroughTheTypeHandlers() throws Exception {
        // Row 1 mixes text into typed fields: " 12 " must be trimmed for Long, "0.5" becomes a
        // Float and "12.50" keeps its scale. Row 2 is mostly blank; it gives born as date-only
        // text and day as the number 45418.0, which the assertions require to read as 2024-05-06.
        File file = TestSheets.file(dir, "typed.xlsx",
                new Object[]{31, "Ann", " 12 ", 9.5, "0.5", "12.50", DATE, DATE, "2024-05-06 07:08:09", true},
                new Object[]{BLANK, BLANK, BLANK, BLANK, BLANK, BLANK, "2024-05-06", 45418.0, BLANK});

        List<Typed> list = listData(file, Typed.class, 0);

        Typed first = list.get(0);
        assertEquals(31, first.getAge());
        assertEquals("Ann", first.getName());
        // Stays null because the export-only annotation excludes it from import.
        assertNull(first.getExportOnly());
        assertEquals(12L, first.getId());
        assertEquals(9.5, first.getScore());
        assertEquals(0.5F, first.getRatio());
        assertEquals(new BigDecimal("12.50"), first.getAmount());
        assertEquals(DATE, first.getBorn());
        assertEquals(AT.toLocalDate(), first.getDay());
        assertEquals(AT, first.getAt());
        assertEquals(true, first.getActive());

        Typed blank = list.get(1);
        // Blank cells give null for every boxed numeric and date-time target instead of failing
        // conversion.
        assertEquals(Arrays.asList(null, null, null, null, null, null),
                Arrays.asList(blank.getAge(), blank.getId(), blank.getScore(), blank.getRatio(), blank.getAmount(), blank.getAt()));
        // Date-only text for a Date field becomes midnight of that day in the system default zone.
        assertEquals(Date.from(AT.toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()), blank.getBorn());
        assertEquals(AT.toLocalDate(), blank.getDay());
    }

    /**
     * Title mode comes from the class annotation, so columns are matched by head text instead of
     * sort.
     */
    @ExcelImportParseMode(parseMode = ExcelFieldParseMode.title)
    @Data
    public static class Titled {
        @ExcelField(title = "Name")
        private String name;
        @ExcelField(title = "Age")
        private Integer age;
    }

    @Test
    void titleModeAndSheetChoice() throws Exception {
        // The .xls name gives an HSSF workbook, so title mode is checked on the older binary
        // format.
        Workbook workbook = TestSheets.workbook("titled.xls");
        TestSheets.row(workbook.createSheet("first"), 0, "Other");
        Sheet second = workbook.createSheet("second");
        // The head order differs from the field order and includes a column that maps to no field.
        TestSheets.row(second, 0, "Age", "Other", "Name");
        TestSheets.row(second, 1, 31, "x", "Ann");
        File file = TestSheets.save(workbook, dir.resolve("titled.xls").toFile());
        DefaultExcelImport excelImport = new DefaultExcelImport();

        // Four streams, one per listData call; try-with-resources closes all of them.
        try (InputStream byIndex = new FileInputStream(file); InputStream byName = new FileInputStream(file);
             InputStream missing = new FileInputStream(file); InputStream noHead = new FileInputStream(file)) {
            // Arguments are dataRowStartIndex 1 and sheet index 1, which is the second sheet,
            // "second".
            Titled titled = excelImport.listData(byIndex, Titled.class, 1, 1).get(0);
            assertEquals("Ann", titled.getName());
            assertEquals(31, titled.getAge());
            assertEquals(titled, excelImport.listData(byName, Titled.class, 1, "second").get(0));
            // A sheet name that does not exist must throw ExcelException.
            assertThrows(ExcelException.class, () -> excelImport.listData(missing, Titled.class, 1, "third"));
            // With data starting at row 0 there is no row above it for the head, and title mode
            // must throw.
            assertThrows(ExcelException.class, () -> excelImport.listData(noHead, Titled.class, 0, "second"));
        }
    }

    /**
     * Parses the annotation definitions, inserts a null at position 1, and runs the import with
     * that list and the given mode, returning the first bean.
     */
    private <E> E withNullDefinition(File file, Class<E> clazz, ExcelFieldParseMode mode, int dataRowStartIndex) throws Exception {
        List<ExcelFieldConfigDefinedItem> items = new ArrayList<>(
                new AnnotationExcelFieldConfigParse<>(clazz).getExcelImportConfigDefined().listExcelFieldAnnotationItem());
        // The null sits between real definitions; the assertions require that it neither throws
        // nor takes a column away from later fields.
        items.add(1, null);
        try (InputStream in = new FileInputStream(file)) {
            // The configuration is passed as a supplier building a DefaultExcelImportConfigDefined
            // over the modified list.
            return new DefaultExcelImport().listData(new DefaultExcelImportCellValueReader(in, dataRowStartIndex),
                    () -> new DefaultExcelImportConfigDefined<>(clazz, mode, items)).get(0);
        }
    }

    @Test
    void nullDefinitionsAreSkippedInBothModes() throws Exception {
        File sorted = TestSheets.file(dir, "sorted.xlsx", new Object[]{31, "Ann"});
        File titled = TestSheets.file(dir, "titled.xlsx", new Object[]{"Name", "Age"}, new Object[]{"Ann", 31});

        Typed typed = withNullDefinition(sorted, Typed.class, ExcelFieldParseMode.sort, 0);
        assertEquals(Arrays.asList(31, "Ann"), Arrays.asList(typed.getAge(), typed.getName()));
        Titled byTitle = withNullDefinition(titled, Titled.class, ExcelFieldParseMode.title, 1);
        assertEquals(Arrays.asList(31, "Ann"), Arrays.asList(byTitle.getAge(), byTitle.getName()));
    }

    @Data
    public static class Grouped {
        /**
         * Two annotations on one field. In group "a", column 0 fills name and column 1 fills alias
         * through attrName; the second annotation also belongs to group "b".
         */
        @ExcelFields({@ExcelField(sort = 1, groups = "a"), @ExcelField(sort = 2, attrName = "alias", groups = {"b", "a"})})
        private String name;
        private String alias;
        @ExcelField(sort = 3, groups = "b")
        private String other;
        private String nick;

        /**
         * Annotated on the getter; the assertion on "Ben" requires the value to reach the nick
         * field.
         */
        @ExcelField(sort = 4, groups = "a")
        public String getNick() {
            return nick;
        }
    }

    @Test
    void groupsSeveralAnnotationsAttrNameAndGetters() throws Exception {
        File file = TestSheets.file(dir, "grouped.xlsx", new Object[]{"Ann", "Annie", "Ben"});

        // Parsing with group "a" keeps only annotations that list "a", so the columns go to name,
        // alias and nick in sort order.
        Grouped grouped = new DefaultExcelImport().listData(new DefaultExcelImportCellValueReader(new FileInputStream(file)),
                new AnnotationExcelFieldConfigParse<>(Grouped.class, "a")).get(0);

        assertEquals("Ann", grouped.getName());
        assertEquals("Annie", grouped.getAlias());
        // Only in group "b", so it receives no column.
        assertNull(grouped.getOther());
        assertEquals("Ben", grouped.getNick());
    }

    /**
     * Receives the numeric cell as a Double, as the cast requires, and doubles its int part: 21.0
     * gives 42.
     */
    public static class Doubled extends BaseTypeHandler<Integer> {
        @Override
        public Integer transformReadValue(Object cellValue) {
            return ((Double) cellValue).intValue() * 2;
        }
    }

    @Data
    public static class Handled {
        /**
         * fieldType names the handler class that converts this column.
         */
        @ExcelField(sort = 1, fieldType = Doubled.class)
        private Integer doubled;
        @ExcelField(sort = 2)
        private String name;
    }

    @Test
    void callerHandlerAndTransform() throws Exception {
        File file = TestSheets.file(dir, "handled.xlsx", new Object[]{21, "Ann"});

        Handled handled = listData(file, Handled.class, 0).get(0);
        assertEquals(42, handled.getDoubled());
        try (InputStream in = new FileInputStream(file)) {
            // The caller transform takes over conversion: String targets get "seen " prefixed and
            // every other target gets 7, so doubled becomes 7 instead of 42.
            Handled transformed = new DefaultExcelImport((value, item) -> item.getValueType() == String.class ? "seen " + value : 7)
                    .listData(in, Handled.class).get(0);
            assertEquals(7, transformed.getDoubled());
            assertEquals("seen Ann", transformed.getName());
        }
    }

    public static class NoDefaultConstructor {
        @ExcelField
        private String name;

        public NoDefaultConstructor(String name) {
            this.name = name;
        }
    }

    @Test
    void errorCellsAndBeansWithoutNoArgConstructorThrow() throws Exception {
        Workbook workbook = TestSheets.workbook("errors.xlsx");
        // A #DIV/0! error cell at row 0, column 0.
        workbook.createSheet().createRow(0).createCell(0).setCellErrorValue(FormulaError.DIV0.getCode());
        File file = TestSheets.save(workbook, dir.resolve("errors.xlsx").toFile());
        File plain = TestSheets.file(dir, "plain.xlsx", new Object[]{"Ann"});

        ExcelException exception = assertThrows(ExcelException.class, () -> listData(file, Typed.class, 0));
        // The message names the failing cell by zero-based row and column.
        assertTrue(exception.getMessage().contains("第0行、第0列"));
        // NoDefaultConstructor cannot be created without an argument, so the import must throw.
        assertThrows(ExcelException.class, () -> listData(plain, NoDefaultConstructor.class, 0));
    }
}
