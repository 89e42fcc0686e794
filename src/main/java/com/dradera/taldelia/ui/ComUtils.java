/*
 * Two static helpers for an Activity. One asks for storage and camera permissions through
 * RxPermissions and shows a toast for each refusal; the other compares a server version number
 * with the installed versionCode.
 */
package com.dradera.taldelia.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class ComUtils {

    public static void requestEachPermission(final Activity activity) {
        new RxPermissions(activity)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one result per permission, so refusing two of the
                        // three shows two toasts.
                        if (!permission.granted) {
                            Toast.makeText(activity, "请打开权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * True when the server's version is newer than this app's versionCode.
     */
    public static boolean CheckVersion(Activity activity, int serverVersion) {
        try {
            int versionCode = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Strictly greater: server 12 against installed 11 gives true, while 11 against 11
            // gives false.
            return serverVersion > versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package info counts as no newer version, so no update is offered.
            return false;
        }
    }
}
