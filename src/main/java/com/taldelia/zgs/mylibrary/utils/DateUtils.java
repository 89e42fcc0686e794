package com.taldelia.zgs.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description：日期工具
 */
public class DateUtils {

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm
     */
    public static String formatDataLc(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
