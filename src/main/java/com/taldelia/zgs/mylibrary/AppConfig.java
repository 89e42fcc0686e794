package com.taldelia.zgs.mylibrary;

public class AppConfig {
    /**
     * Static, so one value is shared across the process; false until assigned.
     */
    public static boolean debug;

}
