/*
 * Exercises the builder read API against sheets made by TestSheets. Definitions come from
 * @ExcelReadField and @ExcelReadClass, from the older @ExcelField and @ExcelClass, or from text
 * configuration parsed by ReadFieldDatabaseConfigParser. Columns are matched by sort order or by
 * head title. Cells pass through read converters chosen by Java type and cell type. Further cases
 * cover reading into ObjectHashMap, choosing the sheet, first column and input source,
 * caller-registered converters, and skipping empty rows.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.annotation.ExcelClass;
import io.gitee.ludii.excel.annotation.ExcelField;
import io.gitee.ludii.excel.converts.ReadConverter;
import io.gitee.ludii.excel.converts.string.StringNumberReadConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadClass;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadField;
import io.gitee.ludii.excel.read.config.database.ReadFieldDatabaseConfigParser;
import io.gitee.ludii.excel.read.config.database.SheetReaderDatabaseConfigItemDefinition;
import io.gitee.ludii.excel.read.config.database.SheetReaderDatabaseConfigMainDefinition;
import io.gitee.ludii.excel.read.metadata.data.ReadCellData;
import io.gitee.ludii.excel.support.ObjectHashMap;
import lombok.Data;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static io.gitee.ludii.excel.TestSheets.BLANK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReadTest {

    private static final LocalDateTime AT = LocalDateTime.of(2024, 5, 6, 7, 8, 9);

    @TempDir
    Path dir;

    @Data
    public static class Typed {
        /**
         * Sort 1 is age and sort 2 is name, so column 0 is age and column 1 is name.
         */
        @ExcelReadField(sort = 2)
        private String name;
        @ExcelReadField(sort = 1)
        private Integer age;
        /**
         * Primitive int: a missing cell cannot leave it null, so it keeps 0.
         */
        @ExcelReadField(sort = 3)
        private int count;
        @ExcelReadField(sort = 4)
        private Long id;
        @ExcelReadField(sort = 5)
        private Double score;
        @ExcelReadField(sort = 6)
        private BigDecimal amount;
        @ExcelReadField(sort = 7)
        private Boolean active;
        @ExcelReadField(sort = 8)
        private Date born;
        @ExcelReadField(sort = 9)
        private LocalDate day;
        @ExcelReadField(sort = 10)
        private LocalDateTime at;
        @ExcelReadField(sort = 11)
        private LocalDateTime text;
    }

    /**
     * Converts in the system default zone so the expected Date matches what the reader produces on
     * any machine.
     */
    private static Date date(LocalDateTime localDateTime) {
        return Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void sortModeFillsEveryTypeThroughTheDefaultConverters() throws Exception {
        // Row 0 is only a head. Row 1 uses native cell types where it can, and the formula "=2+3"
        // must be evaluated to 5 for count. Row 2 swaps in text or numbers, so most fields are
        // also reached from a second cell type.
        File file = TestSheets.file(dir, "typed.xlsx",
                new Object[]{"age", "name"},
                new Object[]{31, "Ann", "=2+3", "12", 9.5, "12.50", true, date(AT), date(AT), date(AT), "2024-05-06 07:08:09"},
                new Object[]{"42", BLANK, null, 7, "0.5", 3, "true", "2024-05-06 07:08:09", "2024-05-06", "2024-05-06", "2024-05-06"});

        // Typed carries no class-level annotation, so the start row is set on the builder.
        List<Typed> list = ExcelUtils.read(file).sheetReaderConfigMainDefinition(Typed.class).dataRowStartIndex(1).build().readAll();

        Typed first = list.get(0);
        assertEquals(31, first.getAge());
        assertEquals("Ann", first.getName());
        assertEquals(5, first.getCount());
        assertEquals(12L, first.getId());
        assertEquals(9.5, first.getScore());
        assertEquals(new BigDecimal("12.50"), first.getAmount());
        assertEquals(true, first.getActive());
        assertEquals(date(AT), first.getBorn());
        assertEquals(AT.toLocalDate(), first.getDay());
        assertEquals(AT, first.getAt());
        assertEquals(AT, first.getText());

        Typed second = list.get(1);
        assertEquals(42, second.getAge());
        // A blank string cell reads as null, not as an empty string.
        assertNull(second.getName());
        assertEquals(0, second.getCount());
        assertEquals(7L, second.getId());
        assertEquals(0.5, second.getScore());
        // compareTo ignores scale, which matters because a number read from a double cell may not
        // carry the scale of new BigDecimal(3).
        assertEquals(0, new BigDecimal(3).compareTo(second.getAmount()));
        assertEquals(true, second.getActive());
        assertEquals(date(AT), second.getBorn());
        assertEquals(AT.toLocalDate(), second.getDay());
        // Date-only text for LocalDateTime targets lands on midnight.
        assertEquals(AT.toLocalDate().atStartOfDay(), second.getAt());
        assertEquals(AT.toLocalDate().atStartOfDay(), second.getText());
    }

    @Test
    void textThatIsNoDateThrows() throws Exception {
        // Only column 7, the Date field born, is filled; its dotted day-first text must fail to
        // parse and throw.
        File file = TestSheets.file(dir, "bad.xlsx", new Object[]{null, null, null, null, null, null, null, "06.05.2024"});
        assertThrows(ExcelException.class, () -> ExcelUtils.read(file).sheetReaderConfigMainDefinition(Typed.class).build().readAll());
    }

    /**
     * Title mode: the head is matched by text and data starts at row 1, both set by the class
     * annotation.
     */
    @ExcelReadClass(sheetHeadModel = SheetHeadModel.title, dataRowStartIndex = 1)
    @Data
    public static class Titled {
        @ExcelReadField(title = "Name")
        private String name;
        @ExcelReadField(title = "Age")
        private Integer age;
        /**
         * No column has this title, so the field keeps its initializer value.
         */
        @ExcelReadField(title = "Missing")
        private String missing = "kept";
    }

    @Test
    void titleModeMatchesColumnsByHeadText() throws Exception {
        File file = TestSheets.file(dir, "titled.xlsx",
                new Object[]{"Age", "Other", "Name"},
                new Object[]{31, "x", "Ann"});

        Titled titled = ExcelUtils.read(file).sheetReaderConfigMainDefinition(Titled.class).build().readAll().get(0);

        assertEquals("Ann", titled.getName());
        assertEquals(31, titled.getAge());
        assertEquals("kept", titled.getMissing());
    }

    /**
     * The older annotations are still honoured by the builder reader.
     */
    @ExcelClass(dataRowStartIndex = 1)
    @Data
    public static class Compatible {
        @ExcelField(sort = 1)
        private String name;
        /**
         * ignore = true drops this definition, so the second cell, "Ben", goes to nick at sort 3
         * and 31 goes to age at sort 4.
         */
        @ExcelField(sort = 2, ignore = true)
        private String skipped;
        private String nick;
        private Integer age;

        /**
         * Annotated on a getter; the value still reaches the nick field.
         */
        @ExcelReadField(sort = 3)
        public String getNick() {
            return nick;
        }

        /**
         * Annotated on a setter; the value must reach age through it.
         */
        @ExcelReadField(sort = 4)
        public void setAge(Integer age) {
            this.age = age;
        }
    }

    /**
     * The same property is annotated on both field and getter, and building the definition must
     * throw.
     */
    @Data
    public static class Twice {
        @ExcelReadField
        private String name;

        @ExcelReadField
        public String getName() {
            return name;
        }
    }

    /**
     * name() follows no get/set naming, so no property can be derived and the definition must be
     * rejected.
     */
    @Data
    public static class NoAccessor {
        @ExcelReadField
        public String name() {
            return "";
        }
    }

    @Test
    void compatibilityAndAccessorAnnotations() throws Exception {
        File file = TestSheets.file(dir, "compatible.xlsx",
                new Object[]{"head"},
                new Object[]{"Ann", "Ben", 31});

        Compatible compatible = ExcelUtils.read(file).sheetReaderConfigMainDefinition(Compatible.class).build().readAll().get(0);

        assertEquals("Ann", compatible.getName());
        assertNull(compatible.getSkipped());
        assertEquals("Ben", compatible.getNick());
        assertEquals(31, compatible.getAge());
        assertThrows(ExcelException.class, () -> ExcelUtils.read(file).sheetReaderConfigMainDefinition(Twice.class));
        assertThrows(ExcelException.class, () -> ExcelUtils.read(file).sheetReaderConfigMainDefinition(NoAccessor.class));
    }

    @Test
    void rowsIntoMapsFromHeadToValue() throws Exception {
        // The fourth data cell has no head text above it; the last assertion fixes the key it is
        // stored under.
        File file = TestSheets.file(dir, "map.xlsx",
                new Object[]{"name", "age", "active"},
                new Object[]{"Ann", 31, true, "beyond the head"});

        List<ObjectHashMap> maps = ExcelUtils.read(file).sheetReaderConfigMainDefinition(ObjectHashMap.class)
                .dataRowStartIndex(1).build().readAll();

        assertEquals(1, maps.size());
        assertEquals("Ann", maps.get(0).get("name"));
        // Without a target type, numeric cells come back as BigDecimal, as the cast shows.
        assertEquals(0, new BigDecimal(31).compareTo((BigDecimal) maps.get(0).get("age")));
        assertEquals(true, maps.get(0).get("active"));
        assertEquals("beyond the head", maps.get(0).get(""));
    }

    /**
     * A null converter name leaves the item without an explicitly named converter.
     */
    private static SheetReaderDatabaseConfigItemDefinition item(String fieldName, long sort, String converter) {
        SheetReaderDatabaseConfigItemDefinition item = new SheetReaderDatabaseConfigItemDefinition();
        item.setFieldName(fieldName);
        item.setSort(sort);
        item.setReadConverterClazz(converter);
        return item;
    }

    /**
     * Data start at row 1, below a head row.
     */
    private static SheetReaderDatabaseConfigMainDefinition main(String clazz, SheetReaderDatabaseConfigItemDefinition... items) {
        SheetReaderDatabaseConfigMainDefinition main = new SheetReaderDatabaseConfigMainDefinition();
        main.setClazz(clazz);
        main.setDataRowStartIndex(1);
        main.setItemDefinitionList(Arrays.asList(items));
        return main;
    }

    @Test
    void textConfigurationReadsLikeTheAnnotations() throws Exception {
        File file = TestSheets.file(dir, "database.xlsx",
                new Object[]{"head"},
                new Object[]{"Ann", 31});
        ReadFieldDatabaseConfigParser parser = new ReadFieldDatabaseConfigParser();
        String typed = Typed.class.getName();

        // Sort values 2 and 1 put name in column 0 and age in column 1, whatever the list order.
        Typed read = ExcelUtils.read(file).sheetReaderConfigMainDefinition(
                parser.<Typed>parse(main(typed, item("age", 2, null), item("name", 1, null)))).build().readAll().get(0);

        assertEquals("Ann", read.getName());
        assertEquals(31, read.getAge());
        // An unknown class name must be rejected at parse time.
        assertThrows(ExcelException.class, () -> parser.parse(main("no.such.Bean")));
        // A blank field name must be rejected at parse time.
        assertThrows(ExcelException.class, () -> parser.parse(main(typed, item(" ", 1, null))));
        // String is named as a converter class and must be rejected.
        assertThrows(ExcelException.class, () -> parser.parse(main(typed, item("name", 1, String.class.getName()))));
    }

    @Test
    void sheetAndFirstColumnAndSourceAreChosen() throws Exception {
        Workbook workbook = TestSheets.workbook("where.xls");
        TestSheets.row(workbook.createSheet("first"), 0, "wrong");
        Sheet second = workbook.createSheet("second");
        // The first cell is there to be skipped by dataColumnStartIndex.
        TestSheets.row(second, 0, "skipped", 31, "Ann");
        File file = TestSheets.save(workbook, dir.resolve("where.xls").toFile());

        // sheetIndex(1) selects "second", and dataColumnStartIndex(1) starts the sort order at
        // column 1, so 31 goes to age and "Ann" to name.
        Typed byIndex = ExcelUtils.read(file.getPath()).sheetReaderConfigMainDefinition(Typed.class)
                .sheetIndex(1).dataColumnStartIndex(1).build().readAll().get(0);
        assertEquals(31, byIndex.getAge());
        assertEquals("Ann", byIndex.getName());
        try (InputStream in = new FileInputStream(file)) {
            // The InputStream overload with the sheet chosen by name.
            Typed byName = ExcelUtils.read(in).sheetReaderConfigMainDefinition(Typed.class)
                    .sheetName("second").dataColumnStartIndex(1).build().readAll().get(0);
            assertEquals("Ann", byName.getName());
        }
        // A missing file already fails inside read(), before any configuration.
        assertThrows(ExcelException.class, () -> ExcelUtils.read(new File(dir.toFile(), "missing.xlsx")));
        // An .xls name holding plain text, so it is no workbook.
        File text = Files.write(dir.resolve("text.xls"), "no workbook".getBytes(StandardCharsets.UTF_8)).toFile();
        assertThrows(ExcelException.class, () -> ExcelUtils.read(text).sheetReaderConfigMainDefinition(Typed.class).build());
        // After the failed build the process must hold no handle on the file; isOpen reads the
        // Linux descriptor table.
        assertFalse(TestSheets.isOpen(text));
    }

    /**
     * Registered for String targets and string cells.
     */
    public static class UpperCase implements ReadConverter<String> {
        @Override
        public Class<?> supportJavaTypeKey() {
            return String.class;
        }

        @Override
        public CellDataTypeEnum supportExcelTypeKey() {
            return CellDataTypeEnum.STRING;
        }

        @Override
        public String convertToJavaData(ReadCellData<?> cellData) {
            // Reads the string value directly, so it relies on a string cell.
            return cellData.getStringValue().toUpperCase(Locale.ROOT);
        }
    }

    @Data
    public static class Converted {
        @ExcelReadField(sort = 1)
        private String name;
        /**
         * The target type is Object, so the converter named here decides the conversion instead of
         * a lookup by field type.
         */
        @ExcelReadField(sort = 2, readConverterClazz = UpperCase.class)
        private Object code;
        @ExcelReadField(sort = 3, readConverterClazz = StringNumberReadConverter.class)
        private Object born;
    }

    @Data
    public static class Unconvertible {
        @ExcelReadField
        private UUID id;
    }

    @Test
    void callerConvertersAndConvertersNamedOnTheField() throws Exception {
        // Cells: "ann" for name, "ab" for code, and a date-formatted number for born.
        File file = TestSheets.file(dir, "converted.xlsx", new Object[]{"ann", "ab", date(AT)});

        // Registering UpperCase makes it the converter for String fields with string cells, so
        // name also comes back upper-cased.
        Converted converted = ExcelUtils.read(file).sheetReaderConfigMainDefinition(Converted.class)
                .registerReadConverter(new UpperCase()).build().readAll().get(0);

        assertEquals("ANN", converted.getName());
        assertEquals("AB", converted.getCode());
        // The converter named on born must turn the date cell into this exact text.
        assertEquals("20240506 07:08:09", converted.getBorn());
        ExcelException exception = assertThrows(ExcelException.class,
                () -> ExcelUtils.read(file).sheetReaderConfigMainDefinition(Unconvertible.class).build().readAll());
        // The message must name both the Java type and the cell type for which no converter
        // exists.
        assertTrue(exception.getMessage().contains(UUID.class.getName()) && exception.getMessage().contains("STRING"));
        // The only change from the read above is the missing registration, and the read must then
        // throw.
        assertThrows(ExcelException.class, () -> ExcelUtils.read(file).sheetReaderConfigMainDefinition(Converted.class).build().readAll());
    }

    @Test
    void emptyRowsAreSkippedUnlessAsked() throws Exception {
        Workbook workbook = TestSheets.workbook("empty.xlsx");
        Sheet sheet = workbook.createSheet();
        TestSheets.row(sheet, 0, "head");
        TestSheets.row(sheet, 1, "Ann");
        // Row 2 is absent and row 3 holds two blank cells; both count as empty.
        TestSheets.row(sheet, 3, BLANK, BLANK);
        TestSheets.row(sheet, 4, "Bob");
        File file = TestSheets.save(workbook, dir.resolve("empty.xlsx").toFile());

        // By default both empty rows are skipped, leaving Ann and Bob.
        List<Compatible> skipped = ExcelUtils.read(file).sheetReaderConfigMainDefinition(Compatible.class).build().readAll();
        List<Compatible> kept = ExcelUtils.read(file).ignoreEmptyRow(false).sheetReaderConfigMainDefinition(Compatible.class).build().readAll();

        assertEquals(Arrays.asList("Ann", "Bob"), Arrays.asList(skipped.get(0).getName(), skipped.get(1).getName()));
        // With ignoreEmptyRow(false), rows 1 to 4 all come back, the absent row 2 and the blank
        // row 3 included, as beans with null fields.
        assertEquals(4, kept.size());
        assertNull(kept.get(1).getName());
    }
}
