/*
 * Holds one data format pattern string for written cell data; Lombok supplies toString, equals,
 * hashCode, the accessors and a package-visible builder.
 */
package io.gitee.ludii.excel.write.meatadata.data;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class ExcelWriteFormat {

    /**
     * 格式
     */
    @Getter
    @Setter
    private String dataFormatPattern;

    @Builder
    ExcelWriteFormat(String dataFormatPattern) {
        this.dataFormatPattern = dataFormatPattern;
    }

}
