package io.gitee.ludii.excel.utils;

/**
 * Defines common string methods. Just like apache common lang3 util should be used
 */
class StringUtils extends org.apache.commons.lang3.StringUtils {

}
