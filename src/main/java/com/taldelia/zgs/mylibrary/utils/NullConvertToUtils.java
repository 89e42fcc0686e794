package com.taldelia.zgs.mylibrary.utils;

/**
 * description：空值转换
 */
public class NullConvertToUtils {

    public static String convertToString(Object value, String defaultValue) {
        if (value == null || "".equals(value.toString().trim())) {
            return defaultValue;
        }
        return value.toString();
    }
}
