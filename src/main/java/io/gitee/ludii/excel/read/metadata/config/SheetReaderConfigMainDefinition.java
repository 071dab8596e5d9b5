/*
 * Holds the reading setup for one sheet: the row type to fill, the row and column where data
 * starts, the head mode and the list of item definitions. empty builds a default setup for a
 * class. getClazzInstance makes a new row object by reflection on each call.
 */
package io.gitee.ludii.excel.read.metadata.config;

import io.gitee.ludii.excel.enums.SheetHeadModel;
import io.gitee.ludii.excel.exceptions.ExcelException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
public class SheetReaderConfigMainDefinition<T> {
    private static final Logger log = LoggerFactory.getLogger(SheetReaderConfigMainDefinition.class);
    /**
     * 当前sheet对应的实体类型Class
     */
    private Class<T> clazz;
    /**
     * 数据起始行索引
     */
    private int dataRowStartIndex;
    /**
     * 数据起始列索引
     */
    private int dataColumnStartIndex;
    /**
     * 当前sheet的表头模式
     */
    private SheetHeadModel sheetHeadModel;
    /**
     * 表头项定义列表
     */
    private List<SheetReaderConfigItemDefinition> itemDefinitionList;
    
    /**
     * Starts data at row 0 and column 0, uses sort head mode and gives an empty mutable item list,
     * so callers can add item definitions afterwards.
     */
    public static <T> SheetReaderConfigMainDefinition<T> empty(Class<T> clazz) {
        SheetReaderConfigMainDefinition<T> sheetReaderConfigMainDefinition = new SheetReaderConfigMainDefinition<>();
        sheetReaderConfigMainDefinition.setClazz(clazz);
        sheetReaderConfigMainDefinition.setDataRowStartIndex(0);
        sheetReaderConfigMainDefinition.setDataColumnStartIndex(0);
        sheetReaderConfigMainDefinition.setSheetHeadModel(SheetHeadModel.sort);
        sheetReaderConfigMainDefinition.setItemDefinitionList(new ArrayList<>());
        return sheetReaderConfigMainDefinition;
    }
    
    /**
     * getConstructor finds only public constructors, so a class whose no-argument constructor is
     * private or missing takes the first catch branch. Each reflective failure is logged with the
     * class and rethrown as ExcelException with a fixed message.
     */
    public T getClazzInstance() {
        try {
            Constructor<T> constructor = clazz.getConstructor();
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            log.error("目标类型没有公共的无参构造方法：{}", clazz);
            throw new ExcelException("目标类型没有公共的无参构造方法");
        } catch (InvocationTargetException | InstantiationException | IllegalAccessException e) {
            log.error("创建实例对象失败：{}", clazz);
            throw new ExcelException("创建实例对象失败");
        }
    }
}
