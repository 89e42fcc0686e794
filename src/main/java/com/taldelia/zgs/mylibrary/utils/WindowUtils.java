package com.taldelia.zgs.mylibrary.utils;

/**
 * description：屏幕尺寸工具
 */
public class WindowUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dpValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
