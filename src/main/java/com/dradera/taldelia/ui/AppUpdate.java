/*
 * Offers a self-update and carries it out. showUpdateDialog shows a two-button dialog, and its
 * positive button calls download. download fetches the address from activity.getApkUrl through an
 * OkDownload task keyed by that address. The listener moves a horizontal progress dialog. On
 * success it dismisses the dialog and hands the file to DownUtils.installAPK; on error it
 * dismisses it and posts MainActivity.SHOW_ERROR with a text to the activity's handler.
 */
package com.dradera.taldelia.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.support.v7.app.AlertDialog;

import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Self-update: asks, downloads MainActivity's ApkUrl with a progress dialog, then installs it.
 */
public class AppUpdate {
    /**
     * Set by download and read by the listener callbacks, so they act on the dialog built by the
     * latest download call.
     */
    private ProgressDialog progressDialog;

    /**
     * Builds a fresh instance on each call, so callers share no dialog state.
     */
    public static AppUpdate getAppUpdate(MainActivity activity) {
        return new AppUpdate();
    }

    public void showUpdateDialog(final MainActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(activity);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(final MainActivity activity) {
        String url = activity.getApkUrl();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The max of 100 matches the scale used in onProgress: a fraction of 0.375 becomes 37.
        progressDialog.setMax(100);
        progressDialog.show();
        // The task is registered, stored with the downloader by save, and only then started.
        OkDownload.request(url, OkGo.<File>get(url))
                .register(new DownloadListener(url) {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // The cast truncates, so a fraction of 0.999 shows 99.
                        progressDialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Progress progress) {
                        progressDialog.dismiss();
                        Message msg = activity.handler.obtainMessage(MainActivity.SHOW_ERROR, "下载失败");
                        activity.handler.sendMessage(msg);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        progressDialog.dismiss();
                        DownUtils.installAPK(activity, file.getAbsolutePath());
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                })
                .save()
                .start();
    }
}
