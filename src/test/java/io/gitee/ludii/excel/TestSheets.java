/*
 * Builds Apache POI workbooks for the tests, fills rows from plain Java values, saves them, and
 * reopens files the library wrote. The file extension picks the format. Each value's Java type
 * picks the cell type, with null and the BLANK marker told apart. Saving closes the workbook, so a
 * workbook must not be used after save. isOpen looks for a handle on a file among the process's
 * open descriptors.
 */
package io.gitee.ludii.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.stream.Stream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Builds the workbooks that the tests read, and opens the ones the library wrote.
 */
final class TestSheets {

    /**
     * Marks a blank (created, valueless) cell; null leaves the cell missing.
     */
    static final Object BLANK = new Object();

    private TestSheets() {
    }

    static Workbook workbook(String fileName) {
        // Only a name ending in .xls gives the binary HSSF format; any other name, .xlsx included,
        // gives XSSF.
        return fileName.endsWith(".xls") ? new HSSFWorkbook() : new XSSFWorkbook();
    }

    /**
     * Strings starting with "=" become formulas, Dates date-formatted numbers.
     */
    static Row row(Sheet sheet, int rowIndex, Object... values) {
        Row row = sheet.createRow(rowIndex);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // A null value creates no cell, so the cell is absent from the row; BLANK creates the
            // cell and sets nothing.
            if (value == null) {
                continue;
            }
            Cell cell = row.createCell(i);
            if (value instanceof Number) {
                // All numbers are stored as double, so a reader sees 31 as 31.0.
                cell.setCellValue(((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                cell.setCellValue((Boolean) value);
            } else if (value instanceof Date) {
                // A fresh style per date cell carries the date format, which is what makes POI
                // treat the stored number as a date.
                CellStyle style = sheet.getWorkbook().createCellStyle();
                style.setDataFormat(sheet.getWorkbook().createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
                cell.setCellStyle(style);
                cell.setCellValue((Date) value);
            } else if (value instanceof String && ((String) value).startsWith("=")) {
                // The leading "=" is removed, so "=2+3" stores the formula 2+3.
                cell.setCellFormula(((String) value).substring(1));
            } else if (value != BLANK) {
                cell.setCellValue(value.toString());
            }
        }
        return row;
    }

    /**
     * A workbook with one sheet holding the given rows from row 0.
     */
    static File file(Path dir, String fileName, Object[]... rows) throws IOException {
        Workbook workbook = workbook(fileName);
        // Every sheet made here is named "data".
        Sheet sheet = workbook.createSheet("data");
        for (int i = 0; i < rows.length; i++) {
            row(sheet, i, rows[i]);
        }
        return save(workbook, dir.resolve(fileName).toFile());
    }

    static File save(Workbook workbook, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        // Closing the workbook after writing releases it, so callers get back only the file.
        workbook.close();
        return file;
    }

    /**
     * Whether this process still holds a handle on the file, as Linux lists them.
     */
    static boolean isOpen(File file) throws IOException {
        // /proc/self/fd exists only on Linux; each entry is a symbolic link to an open path.
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.anyMatch(handle -> {
                try {
                    // Path.equals compares the paths literally, so the file must be given in the
                    // same form the link resolves to.
                    return Files.readSymbolicLink(handle).equals(file.toPath());
                } catch (IOException e) {
                    // An entry that cannot be resolved, such as one closed during the listing,
                    // counts as no match.
                    return false;
                }
            });
        }
    }

    static Workbook open(File file) throws IOException {
        // The stream is closed once the workbook is built; the caller owns the returned workbook
        // and must close it.
        try (FileInputStream in = new FileInputStream(file)) {
            return WorkbookFactory.create(in);
        }
    }
}
