/*
 * Static helpers around APK files and installed packages. They check whether a file exists, read
 * the package name from an archive, ask the package manager whether a package is installed, and
 * start either the system installer or an app's launch activity.
 */
package com.dradera.taldelia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

public class DownUtils {

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless this authority belongs to
     * a provider declared in the manifest whose paths cover the file.
     */
    private static final String AUTHORITY = "com.dradera.cangbaocun.provider";

    public static boolean fileIsExists(String path) {
        // A null path yields false rather than an exception.
        return path != null && new File(path).exists();
    }

    /** The package name inside the APK file, or null when the file is not a readable APK. */
    public static String getApkPackageName(Context context, String apkPath) {
        // isFile rules out missing paths and directories before the package manager parses the
        // archive.
        if (apkPath == null || !new File(apkPath).isFile()) return null;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        // Null and empty names count as not installed, without querying.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void installAPK(Activity activity, String apkPath) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in a task
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void openAPK(Activity activity, String packageName) {
        // getLaunchIntentForPackage gives null for a package that is not installed or has no
        // launcher activity; the toast below covers that case.
        Intent intent = TextUtils.isEmpty(packageName) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(activity, "无法打开该应用", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(intent);
    }
}
