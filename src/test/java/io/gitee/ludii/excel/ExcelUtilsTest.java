/*
 * Round-trips a list of annotated beans. The builder writer lays out the beans from the definition
 * parsed off User's annotations. The same file is then read back by the builder reader and by
 * DefaultExcelImport, and both results must equal the original list.
 */
package io.gitee.ludii.excel;

import io.gitee.ludii.excel.annotation.DefaultWriteFieldAnnotationConfigParser;
import io.gitee.ludii.excel.annotation.ExcelClass;
import io.gitee.ludii.excel.annotation.ExcelField;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The README example: beans written with the builder API read back through both surfaces.
 */
class ExcelUtilsTest {

    /**
     * Row 0 is left for the head, so data rows start at index 1, the same start row passed to
     * DefaultExcelImport below.
     */
    @ExcelClass(dataRowStartIndex = 1)
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class User {
        @ExcelField(title = "Name", sort = 1)
        private String name;
        @ExcelField(title = "Age", sort = 2)
        private Integer age;
    }

    @Test
    void writtenBeansReadBackEqual(@TempDir Path dir) throws Exception {
        String path = dir.resolve("users.xlsx").toString();
        // @Data supplies equals, so the assertions compare the beans field by field.
        List<User> users = Arrays.asList(new User("Ann", 31), new User("Bob", 42));

        ExcelUtils.write(path)
                .sheetWriterConfigMainDefinition(new DefaultWriteFieldAnnotationConfigParser().parse(User.class))
                .build()
                .write(users);

        List<User> read = ExcelUtils.read(path).sheetReaderConfigMainDefinition(User.class).build().readAll();
        assertEquals(users, read);

        try (InputStream in = new FileInputStream(path)) {
            // This surface takes the start row as an explicit argument, here 1 to step over the
            // head row.
            assertEquals(users, new DefaultExcelImport().listData(in, User.class, 1));
        }
    }
}
