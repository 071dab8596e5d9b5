/*
 * Round-trip tests for the spreadsheet writer, each writing beans or maps into a temporary
 * workbook and reopening it with Apache POI to check heads, cell types, formats and placement. A
 * write config comes from the annotation parser, the text-based database parser or hand-built
 * definitions, then passes through the ExcelUtils.write builder, where builder calls such as
 * dataRowStartIndex or dataColumnStartIndex override the definition's settings. The values helper
 * turns a POI row into a list so that each expected row is a single list comparison. Failing input
 * is checked as an ExcelException from the parser, the build step or the write.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.annotation.DefaultWriteFieldAnnotationConfigParser;
import io.gitee.ludii.excel.annotation.ExcelClass;
import io.gitee.ludii.excel.annotation.ExcelField;
import io.gitee.ludii.excel.converts.AbstractWriteConverter;
import io.gitee.ludii.excel.converts.string.StringBooleanReadConverter;
import io.gitee.ludii.excel.enums.CellDataTypeEnum;
import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadClass;
import io.gitee.ludii.excel.read.config.annotation.ExcelReadField;
import io.gitee.ludii.excel.support.ObjectHashMap;
import io.gitee.ludii.excel.support.WorkbookType;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteClass;
import io.gitee.ludii.excel.write.config.annotation.ExcelWriteField;
import io.gitee.ludii.excel.write.config.database.SheetWriterDatabaseConfigItemDefinition;
import io.gitee.ludii.excel.write.config.database.SheetWriterDatabaseConfigMainDefinition;
import io.gitee.ludii.excel.write.config.database.WriteFieldDatabaseConfigParser;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigItemDefinition;
import io.gitee.ludii.excel.write.meatadata.config.SheetWriterConfigMainDefinition;
import io.gitee.ludii.excel.write.meatadata.data.ExcelWriteFormat;
import io.gitee.ludii.excel.write.meatadata.data.WriteCellData;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class WriteTest {

    /**
     * Whole seconds and no nanoseconds, so the Date, LocalDate and LocalDateTime values built from
     * it survive a write and a read without rounding differences.
     */
    private static final LocalDateTime AT = LocalDateTime.of(2024, 5, 6, 7, 8, 9);

    /**
     * JUnit injects a fresh directory for each test, so the tests can reuse file names such as
     * report.xlsx or stock.xlsx without clashing.
     */
    @TempDir
    Path dir;

    /**
     * Row 0 holds the merged "Report" title, row 1 the column heads and row 2 the first data row;
     * columns follow each field's sort value, not the order the fields are declared in.
     */
    @ExcelWriteClass(dataRowStartIndex = 2, title = "Report")
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Report {
        @ExcelWriteField(title = "Age", sort = 2)
        private Integer age;
        @ExcelWriteField(title = "Name", sort = 1)
        private String name;
        @ExcelWriteField(title = "Amount", sort = 3, dataFormatPattern = "0.00")
        private BigDecimal amount;
        @ExcelWriteField(title = "Active", sort = 4)
        private Boolean active;
        @ExcelWriteField(title = "Born", sort = 5, dataFormatPattern = "yyyy/mm/dd")
        private Date born;
        @ExcelWriteField(title = "Day", sort = 6)
        private LocalDate day;
        @ExcelWriteField(title = "At", sort = 7)
        private LocalDateTime at;
    }

    /**
     * The Date is built from AT in the system default zone, so reading its cell back as a local
     * date-time gives AT in any zone the test runs in.
     */
    private static Report report() {
        return new Report(31, "Ann", new BigDecimal("12.5"), true, Date.from(AT.atZone(ZoneId.systemDefault()).toInstant()), AT.toLocalDate(), AT);
    }

    private static SheetWriterConfigMainDefinition<Report> reportDefinition() {
        return new DefaultWriteFieldAnnotationConfigParser().parse(Report.class);
    }

    /**
     * Cells that are absent or of another type (blank, formula, error) stay null, so a row of
     * blank cells compares equal to a list of nulls.
     */
    private static List<Object> values(Row row) {
        // getLastCellNum is one past the last column index, so a row whose last cell is column 6
        // gives seven slots.
        Object[] values = new Object[row.getLastCellNum()];
        for (Cell cell : row) {
            CellType type = cell.getCellType();
            values[cell.getColumnIndex()] = type == CellType.NUMERIC ? (Object) cell.getNumericCellValue()
                    : type == CellType.BOOLEAN ? (Object) cell.getBooleanCellValue()
                    : type == CellType.STRING ? cell.getStringCellValue() : null;
        }
        return Arrays.asList(values);
    }

    /**
     * A second, all-null Report checks that an empty bean still produces a row of seven blank
     * cells instead of being skipped.
     */
    @Test
    void annotatedBeansWithTitleHeadAndTypedCells() throws Exception {
        File file = dir.resolve("report.xlsx").toFile();

        ExcelUtils.write(file).sheetWriterConfigMainDefinition(reportDefinition()).build()
                .write(Arrays.asList(report(), new Report()));

        try (Workbook workbook = TestSheets.open(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("Report", sheet.getRow(0).getCell(0).getStringCellValue());
            // Seven columns merged across the first row, column indexes 0 to 6, format as A1 to
            // G1.
            assertEquals("A1:G1", sheet.getMergedRegion(0).formatAsString());
            // Name has sort 1 and Age sort 2, so Name comes first although Age is declared first.
            assertEquals(Arrays.asList("Name", "Age", "Amount", "Active", "Born", "Day", "At"), values(sheet.getRow(1)));
            Row data = sheet.getRow(2);
            // Numbers come back as doubles from POI, so 31 is compared as 31.0 and 12.5 as 12.5.
            assertEquals(Arrays.asList("Ann", 31.0, 12.5, true), values(data).subList(0, 4));
            assertEquals("0.00", data.getCell(2).getCellStyle().getDataFormatString());
            // Born has its own pattern, while Day and At are expected to fall back to the default
            // date and date-time formats asserted below.
            assertEquals(AT, data.getCell(4).getLocalDateTimeCellValue());
            assertEquals("yyyy/mm/dd", data.getCell(4).getCellStyle().getDataFormatString());
            assertEquals(AT.toLocalDate().atStartOfDay(), data.getCell(5).getLocalDateTimeCellValue());
            assertEquals("yyyy-MM-dd", data.getCell(5).getCellStyle().getDataFormatString());
            assertEquals("yyyy-MM-dd HH:mm:ss", data.getCell(6).getCellStyle().getDataFormatString());
            // Row 3 comes from the empty Report and holds seven cells, all blank.
            assertEquals(Collections.nCopies(7, null), values(sheet.getRow(3)));
        }

        // ReportRead also starts at row 2, so readAll returns only data rows and index 0 is the
        // "Ann" row.
        ReportRead read = ExcelUtils.read(file).sheetReaderConfigMainDefinition(ReportRead.class).build().readAll().get(0);
        Report expected = report();
        // Amount is compared with compareTo, which ignores scale, so a value read back as 12.50
        // still matches 12.5 with result 0.
        assertEquals(Arrays.asList(expected.getName(), expected.getAge(), 0, expected.getActive(), expected.getBorn(), expected.getDay(), expected.getAt()),
                Arrays.asList(read.getName(), read.getAge(), expected.getAmount().compareTo(read.getAmount()), read.getActive(), read.getBorn(), read.getDay(), read.getAt()));
    }

    /**
     * Read fields bind by sort position, matching the column order the Report head produced.
     */
    @ExcelReadClass(dataRowStartIndex = 2)
    @Data
    public static class ReportRead {
        @ExcelReadField(sort = 1)
        private String name;
        @ExcelReadField(sort = 2)
        private Integer age;
        @ExcelReadField(sort = 3)
        private BigDecimal amount;
        @ExcelReadField(sort = 4)
        private Boolean active;
        @ExcelReadField(sort = 5)
        private Date born;
        @ExcelReadField(sort = 6)
        private LocalDate day;
        @ExcelReadField(sort = 7)
        private LocalDateTime at;
    }

    /**
     * A .xls path gives an HSSF workbook and a .xlsx file an XSSF one; an output stream carries no
     * file name, so its type is set with workbookType.
     */
    @Test
    void workbookTypeFollowsTheTarget() throws Exception {
        String xls = dir.resolve("report.xls").toString();
        ExcelUtils.write(xls).sheetWriterConfigMainDefinition(reportDefinition()).build().write(Collections.singletonList(report()));
        File xlsx = dir.resolve("report.xlsx").toFile();
        ExcelUtils.write(xlsx).sheetWriterConfigMainDefinition(reportDefinition()).build().write(Collections.singletonList(report()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // sheetName renames the single sheet, which is then looked up by name below.
        ExcelUtils.write(out).workbookType(WorkbookType.XLS).sheetWriterConfigMainDefinition(reportDefinition())
                .sheetName("people").build().write(Collections.singletonList(report()));

        try (Workbook fromPath = TestSheets.open(new File(xls)); Workbook fromFile = TestSheets.open(xlsx);
             Workbook fromStream = WorkbookFactory.create(new ByteArrayInputStream(out.toByteArray()))) {
            assertInstanceOf(HSSFWorkbook.class, fromPath);
            assertInstanceOf(XSSFWorkbook.class, fromFile);
            assertInstanceOf(HSSFWorkbook.class, fromStream);
            assertEquals("Ann", fromStream.getSheet("people").getRow(2).getCell(0).getStringCellValue());
        }
    }

    /**
     * Title model places each value under the head cell whose text matches the field title.
     */
    @ExcelWriteClass(dataRowStartIndex = 1, sheetHeadModel = SheetHeadModel.title)
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Titled {
        @ExcelWriteField(title = "Name", sort = 1)
        private String name;
        @ExcelWriteField(title = "Age", sort = 2)
        private Integer age;
    }

    /**
     * Inherits name and age, which stay null on a new Stock, and adds three primitive fields with
     * non-zero defaults.
     */
    @ExcelWriteClass(dataRowStartIndex = 1)
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Stock extends Titled {
        @ExcelWriteField(title = "Qty", sort = 3)
        private int qty = 5;
        @ExcelWriteField(title = "Ok", sort = 4)
        private boolean ok = true;
        @ExcelWriteField(title = "Rate", sort = 5)
        private double rate = 0.5;

        /**
         * A getter rather than a field; STRING plus "0.00" should turn the double 0.5 into the
         * text "0.50" instead of a numeric cell.
         */
        @ExcelWriteField(title = "Share", sort = 6, excelType = CellDataTypeEnum.STRING, dataFormatPattern = "0.00")
        public double getShare() {
            return rate;
        }
    }

    /**
     * Primitive int, boolean and double should become numeric, boolean and numeric cells, with the
     * inherited null name and age left blank in columns 0 and 1.
     */
    @Test
    void primitivePropertiesGetTheirCellType() throws Exception {
        File file = dir.resolve("stock.xlsx").toFile();

        ExcelUtils.write(file).sheetWriterConfigMainDefinition(new DefaultWriteFieldAnnotationConfigParser().parse(Stock.class))
                .build().write(Collections.singletonList(new Stock()));

        try (Workbook workbook = TestSheets.open(file)) {
            assertEquals(Arrays.asList(null, null, 5.0, true, 0.5, "0.50"), values(workbook.getSheetAt(0).getRow(1)));
        }
    }

    @Test
    void titleModelPutsValuesUnderTheirHead() throws Exception {
        File file = dir.resolve("titled.xlsx").toFile();

        // dataColumnStartIndex(1) shifts both head and data one column right, which leaves column
        // 0 empty in each row.
        ExcelUtils.write(file).sheetWriterConfigMainDefinition(new DefaultWriteFieldAnnotationConfigParser().parse(Titled.class))
                .dataColumnStartIndex(1).build().write(Collections.singletonList(new Titled("Ann", 31)));

        try (Workbook workbook = TestSheets.open(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals(Arrays.asList(null, "Name", "Age"), values(sheet.getRow(0)));
            assertEquals(Arrays.asList(null, "Ann", 31.0), values(sheet.getRow(1)));
        }
    }

    @Test
    void templateIsFilledUnderItsHead() throws Exception {
        // The template keeps a "Kept" row at row 0 and heads "Age", "Name" at row 1, in the
        // reverse of the sort order.
        File template = TestSheets.file(dir, "template.xlsx", new Object[]{"Kept"}, new Object[]{"Age", "Name"});
        File sorted = dir.resolve("sorted.xlsx").toFile();
        File titled = dir.resolve("titled.xlsx").toFile();
        List<Titled> data = Collections.singletonList(new Titled("Ann", 31));

        SheetWriterConfigMainDefinition<Titled> definition = new DefaultWriteFieldAnnotationConfigParser().parse(Titled.class);
        // The same definition object is mutated between writes, so the order of these set calls
        // decides which model and start row each write uses.
        definition.setSheetHeadModel(SheetHeadModel.sort);
        // Sort model ignores the template's head text and places Name (sort 1) at column 0, under
        // "Age".
        ExcelUtils.write(sorted).withTemplate(template).sheetWriterConfigMainDefinition(definition).dataRowStartIndex(2).build().write(data);
        // Title model with the data at row 2 reads the head at row 1 and matches titles, so Age
        // goes to column 0 and Name to column 1.
        definition.setSheetHeadModel(SheetHeadModel.title);
        definition.setDataRowStartIndex(2);
        ExcelUtils.write(titled).withTemplate(template.getPath()).sheetWriterConfigMainDefinition(definition).build().write(data);
        // A file with a workbook extension whose bytes are plain text, so opening it as a template
        // must fail during build.
        File text = Files.write(dir.resolve("text.xlsx"), "no workbook".getBytes(StandardCharsets.UTF_8)).toFile();
        assertThrows(ExcelException.class, () -> ExcelUtils.write(new ByteArrayOutputStream()).withTemplate(text).build());
        // After the failed build the test expects the template file no longer held open.
        assertFalse(TestSheets.isOpen(text));
        File noHead = dir.resolve("noHead.xlsx").toFile();
        // The definition still uses title model, but the builder moves data to row 4, where the
        // rows above hold no matching titles.
        ExcelUtils.write(noHead).withTemplate(template).sheetWriterConfigMainDefinition(definition).dataRowStartIndex(4).build().write(data);

        try (Workbook fromSorted = TestSheets.open(sorted); Workbook fromTitled = TestSheets.open(titled)) {
            assertEquals(Collections.singletonList("Kept"), values(fromSorted.getSheetAt(0).getRow(0)));
            // Template rows are kept as they were, with the data added under them.
            assertEquals(Arrays.asList("Age", "Name"), values(fromSorted.getSheetAt(0).getRow(1)));
            assertEquals(Arrays.asList("Ann", 31.0), values(fromSorted.getSheetAt(0).getRow(2)));
            // Values follow the template heads, Age then Name, instead of the sort order.
            assertEquals(Arrays.asList(31.0, "Ann"), values(fromTitled.getSheetAt(0).getRow(2)));
        }
        try (Workbook fromNoHead = TestSheets.open(noHead)) {
            // getLastCellNum of -1 means row 4 exists but no value was placed in it.
            assertEquals(-1, fromNoHead.getSheetAt(0).getRow(4).getLastCellNum());
        }
    }

    /**
     * A converter of null means no explicit write converter for the item.
     */
    private static SheetWriterDatabaseConfigItemDefinition item(String fieldName, String title, long sort, String converter) {
        SheetWriterDatabaseConfigItemDefinition item = new SheetWriterDatabaseConfigItemDefinition();
        item.setFieldName(fieldName);
        item.setTitle(title);
        item.setSort(sort);
        item.setWriteConverterClazz(converter);
        return item;
    }

    /**
     * Every text config built here starts data at row 1, so the head sits in row 0.
     */
    private static SheetWriterDatabaseConfigMainDefinition main(String clazz, SheetWriterDatabaseConfigItemDefinition... items) {
        SheetWriterDatabaseConfigMainDefinition main = new SheetWriterDatabaseConfigMainDefinition();
        main.setClazz(clazz);
        main.setDataRowStartIndex(1);
        main.setItemDefinitionList(Arrays.asList(items));
        return main;
    }

    @Test
    void textConfigurationWritesLikeTheAnnotations() throws Exception {
        File file = dir.resolve("database.xlsx").toFile();
        WriteFieldDatabaseConfigParser parser = new WriteFieldDatabaseConfigParser();
        String titled = Titled.class.getName();

        // Items are passed Age first, yet the output puts Name first, so columns follow the sort
        // values, not the list order.
        SheetWriterConfigMainDefinition<Titled> definition = parser.parse(main(titled, item("age", "Age", 2, null), item("name", "Name", 1, null)));
        ExcelUtils.write(file).sheetWriterConfigMainDefinition(definition).build().write(Collections.singletonList(new Titled("Ann", 31)));

        try (Workbook workbook = TestSheets.open(file)) {
            assertEquals(Arrays.asList("Name", "Age"), values(workbook.getSheetAt(0).getRow(0)));
            assertEquals(Arrays.asList("Ann", 31.0), values(workbook.getSheetAt(0).getRow(1)));
        }
        File stockFile = dir.resolve("stock.xlsx").toFile();
        Stock stock = new Stock();
        stock.setName("Ann");
        // Only the listed items are written: the inherited name from Titled and Stock's own qty,
        // leaving out ok, rate and share.
        ExcelUtils.write(stockFile).sheetWriterConfigMainDefinition(parser.parse(main(Stock.class.getName(), item("name", "Name", 1, null), item("qty", "Qty", 2, null))))
                .build().write(Collections.singletonList(stock));
        try (Workbook workbook = TestSheets.open(stockFile)) {
            assertEquals(Arrays.asList("Ann", 5.0), values(workbook.getSheetAt(0).getRow(1)));
        }
        // Each case is expected to fail while parsing: an unknown class name, a blank field name,
        // and a converter class that is String rather than a converter.
        assertThrows(ExcelException.class, () -> parser.parse(main("no.such.Bean")));
        assertThrows(ExcelException.class, () -> parser.parse(main(titled, item("", "Name", 1, null))));
        assertThrows(ExcelException.class, () -> parser.parse(main(titled, item("name", "Name", 1, String.class.getName()))));
    }

    /**
     * For maps the field name acts as the map key and the type says which converter is used for
     * that key's value.
     */
    private static SheetWriterConfigItemDefinition<?> mapItem(Class<?> type, String key, String title, long sort) {
        SheetWriterConfigItemDefinition<?> item = SheetWriterConfigItemDefinition.newInstance(type);
        item.setFieldName(key);
        item.setTitle(title);
        item.setSort(sort);
        return item;
    }

    @Test
    void mapsAreWrittenUnderTheHeads() throws Exception {
        File file = dir.resolve("maps.xlsx").toFile();
        SheetWriterConfigMainDefinition<ObjectHashMap> definition = new SheetWriterConfigMainDefinition<>();
        definition.setClazz(ObjectHashMap.class);
        definition.setDataRowStartIndex(1);
        // Listed age first with sort 2, but written after name because of its sort value.
        definition.setItemDefinitionList(Arrays.asList(mapItem(Integer.class, "age", "Age", 2), mapItem(String.class, "name", "Name", 1)));
        ObjectHashMap row = new ObjectHashMap();
        row.put("name", "Ann");
        row.put("age", 31);

        ExcelUtils.write(file).sheetWriterConfigMainDefinition(definition).build().write(Collections.singletonList(row));

        try (Workbook workbook = TestSheets.open(file)) {
            assertEquals(Arrays.asList("Name", "Age"), values(workbook.getSheetAt(0).getRow(0)));
            assertEquals(Arrays.asList("Ann", 31.0), values(workbook.getSheetAt(0).getRow(1)));
        }
    }

    /**
     * Registered below for String values written as STRING cells; the test expects it to apply to
     * titles and heads as well as data.
     */
    public static class Shout extends AbstractWriteConverter<String> {
        @Override
        public Class<?> supportJavaTypeKey() {
            return String.class;
        }

        @Override
        public CellDataTypeEnum supportExcelTypeKey() {
            return CellDataTypeEnum.STRING;
        }

        @Override
        protected WriteCellData<?> convertToExcelData(String data, ExcelWriteFormat excelWriteFormat) {
            // Locale.ROOT keeps upper-casing independent of the machine's default locale; a null
            // value stays null.
            return new WriteCellData<>(data == null ? null : data.toUpperCase(Locale.ROOT));
        }
    }

    /**
     * Uses the combined annotations, which the same parser accepts; dataRowStartIndex 2 leaves row
     * 0 for the title and row 1 for the heads.
     */
    @ExcelClass(dataRowStartIndex = 2, title = "Compatible")
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Compatible {
        @ExcelField(title = "Name", sort = 1)
        private String name;
        @ExcelField(title = "Flag", sort = 2, writeConverterClazz = StringBooleanReadConverter.class)
        private String flag;
        @ExcelField(title = "Code", sort = 3, writeConverterClazz = Shout.class)
        private String code;
        /**
         * ignore = true drops this field, so the row has three columns and "x" is never written.
         */
        @ExcelField(sort = 4, ignore = true)
        private String skipped;
    }

    /**
     * Has no class-level write annotation, and its only field is a UUID, for which no converter is
     * registered here.
     */
    @Data
    public static class Unconvertible {
        @ExcelWriteField
        private UUID id = UUID.randomUUID();
    }

    @Test
    void compatibilityAnnotationsAndCallerConverters() throws Exception {
        File file = dir.resolve("compatible.xlsx").toFile();

        // A Shout instance goes through registerReadConverter, and the assertions below show it
        // affecting the write output.
        ExcelUtils.write(file).sheetWriterConfigMainDefinition(new DefaultWriteFieldAnnotationConfigParser().parse(Compatible.class))
                .registerReadConverter(new Shout()).build().write(Collections.singletonList(new Compatible("ann", "TRUE", "ab", "x")));

        try (Workbook workbook = TestSheets.open(file)) {
            // With Shout registered, the title, heads and plain string values all come out
            // upper-case.
            assertEquals(Collections.singletonList("COMPATIBLE"), values(workbook.getSheetAt(0).getRow(0)));
            assertEquals(Arrays.asList("NAME", "FLAG", "CODE"), values(workbook.getSheetAt(0).getRow(1)));
            // Flag is written with its own converter and becomes the boolean true from the text
            // "TRUE", while Code goes through Shout.
            assertEquals(Arrays.asList("ANN", true, "AB"), values(workbook.getSheetAt(0).getRow(2)));
        }
        // Without Shout registered, a Compatible whose fields are all null is expected to make the
        // write throw.
        assertThrows(ExcelException.class, () -> ExcelUtils.write(new ByteArrayOutputStream())
                .sheetWriterConfigMainDefinition(new DefaultWriteFieldAnnotationConfigParser().parse(Compatible.class)).build()
                .write(Collections.singletonList(new Compatible())));
        // A UUID value with no matching converter is expected to make the write throw rather than
        // produce a cell.
        assertThrows(ExcelException.class, () -> ExcelUtils.write(new ByteArrayOutputStream())
                .sheetWriterConfigMainDefinition(new DefaultWriteFieldAnnotationConfigParser().parse(Unconvertible.class)).build()
                .write(Collections.singletonList(new Unconvertible())));
    }
}
