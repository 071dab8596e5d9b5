/*
 * An unchecked exception, so failures pass upward without throws clauses; it is built from a
 * message or a wrapped cause.
 */
package io.gitee.ludii.excel.exceptions;

/**
 * excel 读写异常
 */
public class ExcelException extends RuntimeException {

    public ExcelException(String message) {
        super(message);
    }

    public ExcelException(Throwable cause) {
        super(cause);
    }

}
