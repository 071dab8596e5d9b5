package io.gitee.ludii.excel.converts;

/**
 * @desciption : 该转化器仅用于注册转换器信息，实现该接口的实现类，注册转化器，但不会被用做转换任务和获取值
 */
public abstract class NoneWriteConverter implements WriteConverter<Object> {
}
