package io.gitee.ludii.excel.converts;

/**
 * @desciption : 既有read的方法，也有write的方法
 */
public abstract class ReadAndWriteConverter<T> extends AbstractWriteConverter<T> implements ReadConverter<T> {
}
