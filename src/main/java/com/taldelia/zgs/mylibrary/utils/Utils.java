package com.taldelia.zgs.mylibrary.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * description：全局上下文与通用方法
 */
public class Utils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * "#AARRGGBB" 或 "#RRGGBB" 转颜色值
     */
    public static int getColorbyString(String color) {
        return Color.parseColor(color);
    }
}
