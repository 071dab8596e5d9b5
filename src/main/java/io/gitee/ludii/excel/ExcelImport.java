/*
 * Declares import entry points that turn a spreadsheet stream into a list of objects of a given
 * class, optionally from a given data row and on a sheet chosen by index or name.
 */
package io.gitee.ludii.excel;

import java.io.InputStream;
import java.util.List;

public interface ExcelImport {

    <E> List<E> listData(InputStream inputStream, Class<E> clazz) throws Exception;

    <E> List<E> listData(InputStream inputStream, Class<E> clazz, int dataRowStartIndex) throws Exception;

    <E> List<E> listData(InputStream inputStream, Class<E> clazz, int dataRowStartIndex, int sheetIndex) throws Exception;

    <E> List<E> listData(InputStream inputStream, Class<E> clazz, int dataRowStartIndex, String sheetName) throws Exception;

}
