/*
 * Builds two static lookup tables of converters, one for reading cells into Java values and one
 * for writing Java values into cells. Each table is keyed by the pair of Java type and Excel cell
 * type that the converter reports about itself. The static initializer fills both maps once, and
 * the two load methods return those same map instances. The write table reuses the read converter
 * classes, so those classes must also implement WriteConverter, and it adds one extra write
 * converter each for Date, LocalDate and LocalDateTime.
 */
package io.gitee.ludii.excel.converts;

import io.gitee.ludii.excel.converts.bigdecimal.BigDecimalBooleanReadConverter;
import io.gitee.ludii.excel.converts.bigdecimal.BigDecimalNumberReadConverter;
import io.gitee.ludii.excel.converts.bigdecimal.BigDecimalStringReadConverter;
import io.gitee.ludii.excel.converts.biginteger.BigIntegerBooleanReadConverter;
import io.gitee.ludii.excel.converts.biginteger.BigIntegerNumberReadConverter;
import io.gitee.ludii.excel.converts.biginteger.BigIntegerStringReadConverter;
import io.gitee.ludii.excel.converts.booleanconverter.BooleanBooleanReadConverter;
import io.gitee.ludii.excel.converts.booleanconverter.BooleanNumberReadConverter;
import io.gitee.ludii.excel.converts.booleanconverter.BooleanStringReadConverter;
import io.gitee.ludii.excel.converts.byteconverter.ByteBooleanReadConverter;
import io.gitee.ludii.excel.converts.byteconverter.ByteNumberReadConverter;
import io.gitee.ludii.excel.converts.byteconverter.ByteStringReadConverter;
import io.gitee.ludii.excel.converts.date.DateDateWriteConverter;
import io.gitee.ludii.excel.converts.date.DateNumberReadConverter;
import io.gitee.ludii.excel.converts.date.DateStringReadConverter;
import io.gitee.ludii.excel.converts.doubleconverter.DoubleBooleanReadConverter;
import io.gitee.ludii.excel.converts.doubleconverter.DoubleNumberReadConverter;
import io.gitee.ludii.excel.converts.doubleconverter.DoubleStringReadConverter;
import io.gitee.ludii.excel.converts.floatconverter.FloatBooleanReadConverter;
import io.gitee.ludii.excel.converts.floatconverter.FloatNumberReadConverter;
import io.gitee.ludii.excel.converts.floatconverter.FloatStringReadConverter;
import io.gitee.ludii.excel.converts.integer.IntegerBooleanReadConverter;
import io.gitee.ludii.excel.converts.integer.IntegerNumberReadConverter;
import io.gitee.ludii.excel.converts.integer.IntegerStringReadConverter;
import io.gitee.ludii.excel.converts.localdate.LocalDateDateWriteConverter;
import io.gitee.ludii.excel.converts.localdate.LocalDateNumberReadConverter;
import io.gitee.ludii.excel.converts.localdate.LocalDateStringReadConverter;
import io.gitee.ludii.excel.converts.localdatetime.LocalDateTimeDateWriteConverter;
import io.gitee.ludii.excel.converts.localdatetime.LocalDateTimeNumberReadConverter;
import io.gitee.ludii.excel.converts.localdatetime.LocalDateTimeStringReadConverter;
import io.gitee.ludii.excel.converts.longconverter.LongBooleanReadConverter;
import io.gitee.ludii.excel.converts.longconverter.LongNumberReadConverter;
import io.gitee.ludii.excel.converts.longconverter.LongStringReadConverter;
import io.gitee.ludii.excel.converts.objects.ObjectBooleanReadConverter;
import io.gitee.ludii.excel.converts.objects.ObjectNumberReadConverter;
import io.gitee.ludii.excel.converts.objects.ObjectStringReadConverter;
import io.gitee.ludii.excel.converts.shortconverter.ShortBooleanReadConverter;
import io.gitee.ludii.excel.converts.shortconverter.ShortNumberReadConverter;
import io.gitee.ludii.excel.converts.shortconverter.ShortStringReadConverter;
import io.gitee.ludii.excel.converts.string.StringBooleanReadConverter;
import io.gitee.ludii.excel.converts.string.StringErrorReadConverter;
import io.gitee.ludii.excel.converts.string.StringNumberReadConverter;
import io.gitee.ludii.excel.converts.string.StringStringReadConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * @desciption : 默认转化处理器加载器
 */
public class DefaultConverterLoader {

    /**
     * 全部读取的处理器
     */
    private static Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> allReadConverter;

    /**
     * 全部写的处理器
     */
    private static Map<ConverterKeyBuild.ConverterKey, WriteConverter<?>> allWriteConverter;

    static {
        // Runs once during class initialization, so both maps are filled before any caller can
        // reach a load method.
        initAllConverter();
    }

    /**
     * 初始化所有处理器
     */
    private static void initAllConverter() {
        // The two tables are filled with separate converter instances, so the order of these two
        // calls does not change either map's contents.
        initAllReadConverter();
        initAllWriteConverter();
    }

    /**
     * 初始化所有的读处理器
     */
    private static void initAllReadConverter() {
        // With capacity 64 and HashMap's default load factor of 0.75 the resize threshold is 48;
        // the 40 registrations below stay under it, so the map is never rehashed while filling.
        allReadConverter = new HashMap<>(64);
        // big decimal
        putAllReadConverter(new BigDecimalBooleanReadConverter());
        // The map key comes from what each converter's supportJavaTypeKey and supportExcelTypeKey
        // return, not from its class name; a converter whose key equals one already stored
        // replaces the earlier entry.
        putAllReadConverter(new BigDecimalNumberReadConverter());
        putAllReadConverter(new BigDecimalStringReadConverter());
        // big integer
        putAllReadConverter(new BigIntegerBooleanReadConverter());
        putAllReadConverter(new BigIntegerNumberReadConverter());
        putAllReadConverter(new BigIntegerStringReadConverter());
        // boolean
        putAllReadConverter(new BooleanBooleanReadConverter());
        putAllReadConverter(new BooleanNumberReadConverter());
        putAllReadConverter(new BooleanStringReadConverter());
        // byte
        putAllReadConverter(new ByteBooleanReadConverter());
        putAllReadConverter(new ByteNumberReadConverter());
        putAllReadConverter(new ByteStringReadConverter());
        // date
        putAllReadConverter(new DateNumberReadConverter());
        // Date, LocalDate and LocalDateTime get two read converters each, one fewer than most
        // other Java types in this table.
        putAllReadConverter(new DateStringReadConverter());
        // double
        putAllReadConverter(new DoubleBooleanReadConverter());
        putAllReadConverter(new DoubleNumberReadConverter());
        putAllReadConverter(new DoubleStringReadConverter());
        // float
        putAllReadConverter(new FloatBooleanReadConverter());
        putAllReadConverter(new FloatNumberReadConverter());
        putAllReadConverter(new FloatStringReadConverter());
        // integer
        putAllReadConverter(new IntegerBooleanReadConverter());
        putAllReadConverter(new IntegerNumberReadConverter());
        putAllReadConverter(new IntegerStringReadConverter());
        // local date
        putAllReadConverter(new LocalDateNumberReadConverter());
        putAllReadConverter(new LocalDateStringReadConverter());
        // local data time
        putAllReadConverter(new LocalDateTimeNumberReadConverter());
        putAllReadConverter(new LocalDateTimeStringReadConverter());
        // long
        putAllReadConverter(new LongBooleanReadConverter());
        putAllReadConverter(new LongNumberReadConverter());
        putAllReadConverter(new LongStringReadConverter());
        // object
        putAllReadConverter(new ObjectBooleanReadConverter());
        // Object converters are stored like any other type, so a lookup for Object finds them only
        // through an exact key match built by ConverterKeyBuild.
        putAllReadConverter(new ObjectNumberReadConverter());
        putAllReadConverter(new ObjectStringReadConverter());
        // short
        putAllReadConverter(new ShortBooleanReadConverter());
        putAllReadConverter(new ShortNumberReadConverter());
        putAllReadConverter(new ShortStringReadConverter());
        // string
        putAllReadConverter(new StringBooleanReadConverter());
        putAllReadConverter(new StringNumberReadConverter());
        putAllReadConverter(new StringStringReadConverter());
        // String is the only group with a fourth converter, so it can have entries under four
        // different cell types if the four reported keys differ.
        putAllReadConverter(new StringErrorReadConverter());
    }

    /**
     * 初始化所有写处理器
     */
    private static void initAllWriteConverter() {
        // Same capacity as the read table; the 43 registrations here also stay under the threshold
        // of 48.
        allWriteConverter = new HashMap<>(64);
        // big decimal
        putAllWriteConverter(new BigDecimalBooleanReadConverter());
        putAllWriteConverter(new BigDecimalNumberReadConverter());
        putAllWriteConverter(new BigDecimalStringReadConverter());
        // big integer
        putAllWriteConverter(new BigIntegerBooleanReadConverter());
        putAllWriteConverter(new BigIntegerNumberReadConverter());
        putAllWriteConverter(new BigIntegerStringReadConverter());
        // boolean
        putAllWriteConverter(new BooleanBooleanReadConverter());
        putAllWriteConverter(new BooleanNumberReadConverter());
        putAllWriteConverter(new BooleanStringReadConverter());
        // byte
        putAllWriteConverter(new ByteBooleanReadConverter());
        putAllWriteConverter(new ByteNumberReadConverter());
        putAllWriteConverter(new ByteStringReadConverter());
        // date
        putAllWriteConverter(new DateDateWriteConverter());
        putAllWriteConverter(new DateNumberReadConverter());
        putAllWriteConverter(new DateStringReadConverter());
        // double
        putAllWriteConverter(new DoubleBooleanReadConverter());
        putAllWriteConverter(new DoubleNumberReadConverter());
        putAllWriteConverter(new DoubleStringReadConverter());
        // float
        putAllWriteConverter(new FloatBooleanReadConverter());
        putAllWriteConverter(new FloatNumberReadConverter());
        putAllWriteConverter(new FloatStringReadConverter());
        // integer
        putAllWriteConverter(new IntegerBooleanReadConverter());
        putAllWriteConverter(new IntegerNumberReadConverter());
        putAllWriteConverter(new IntegerStringReadConverter());
        // local data
        putAllWriteConverter(new LocalDateDateWriteConverter());
        putAllWriteConverter(new LocalDateNumberReadConverter());
        putAllWriteConverter(new LocalDateStringReadConverter());
        // local data time
        putAllWriteConverter(new LocalDateTimeDateWriteConverter());
        putAllWriteConverter(new LocalDateTimeNumberReadConverter());
        putAllWriteConverter(new LocalDateTimeStringReadConverter());
        // long
        putAllWriteConverter(new LongBooleanReadConverter());
        putAllWriteConverter(new LongNumberReadConverter());
        putAllWriteConverter(new LongStringReadConverter());
        // object
        putAllWriteConverter(new ObjectBooleanReadConverter());
        putAllWriteConverter(new ObjectNumberReadConverter());
        putAllWriteConverter(new ObjectStringReadConverter());
        // short
        putAllWriteConverter(new ShortBooleanReadConverter());
        putAllWriteConverter(new ShortNumberReadConverter());
        putAllWriteConverter(new ShortStringReadConverter());
        // string
        putAllWriteConverter(new StringBooleanReadConverter());
        putAllWriteConverter(new StringNumberReadConverter());
        putAllWriteConverter(new StringStringReadConverter());
        // The write table ends with the same four String converters as the read table.
        putAllWriteConverter(new StringErrorReadConverter());
    }

    /**
     * 加载所有读转化器
     */
    public static Map<ConverterKeyBuild.ConverterKey, ReadConverter<?>> loadAllReadConverter() {
        // Returns the static map itself, not a copy, so any change a caller makes is seen by every
        // later caller in the same class loader.
        return allReadConverter;
    }

    /**
     * 加载所有写转化器
     */
    public static Map<ConverterKeyBuild.ConverterKey, WriteConverter<?>> loadAllWriteConverter() {
        // Also returns the shared instance; callers that need to add converters without affecting
        // others must copy it first.
        return allWriteConverter;
    }

    /**
     * 添加对应的转换器
     */
    private static void putAllReadConverter(ReadConverter<?> readConverter) {
        // HashMap.put replaces any existing entry with an equal key without warning, so for
        // duplicate key pairs the converter registered last in initAllReadConverter is the one
        // kept.
        allReadConverter.put(ConverterKeyBuild.buildKey(readConverter.supportJavaTypeKey(),
                readConverter.supportExcelTypeKey()), readConverter);
    }

    /**
     * 添加对应的转换器
     */
    private static void putAllWriteConverter(WriteConverter<?> writeConverter) {
        // Mirrors putAllReadConverter for the write table; the key is computed once at
        // registration from the converter's own reported types.
        allWriteConverter.put(ConverterKeyBuild.buildKey(writeConverter.supportJavaTypeKey(),
                writeConverter.supportExcelTypeKey()), writeConverter);
    }


}
