package com.dradera.taldelia.ui.down;

import android.content.Context;

import com.dradera.taldelia.ui.DownUtils;

import java.io.File;

public class ApkUtils {

    /**
     * True when the package of the APK in this file is installed. A finished download whose APK
     * was tidied away keeps its package name in place of the file, so a name that is no file is
     * taken as the package name itself.
     */
    public static boolean isAvailable(Context context, File apk) {
        if (apk == null) return false;
        if (!apk.isFile()) return DownUtils.isApkInstalled(context, apk.getPath());
        return DownUtils.isApkInstalled(context, DownUtils.getApkPackageName(context, apk.getAbsolutePath()));
    }
}
