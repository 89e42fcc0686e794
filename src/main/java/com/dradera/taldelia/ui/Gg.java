package com.dradera.taldelia.ui;

/**
 * The notice setting fetched at start. The defaults stand while the fetch has not answered.
 */
public class Gg {
    public static String Enable = "False";
    public static String noticeStr = "";

    public static void initGg(String noticeStr, String enable) {
        if (noticeStr != null) {
            Gg.noticeStr = noticeStr;
        }
        if (enable != null) {
            Gg.Enable = enable;
        }
    }
}
