/*
 * Holds a single static debug flag, false until set.
 */
package com.taldelia.zgs.mylibrary;

public class AppConfig {
    public static boolean debug;

}
