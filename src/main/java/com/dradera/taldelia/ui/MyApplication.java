package com.dradera.taldelia.ui;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;
import com.taldelia.zgs.mylibrary.http.Urls;
import com.taldelia.zgs.mylibrary.utils.Utils;

/**
 * Start-up work that must be done before any screen runs: the context of the library utils, the
 * server address, and the downloader with the folder that the download rows check.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Urls.httpServiceLoad();
        OkGo.getInstance().init(this);
        OkDownload.getInstance().setFolder(FileUtil.getRootPath() + "/LiQi_nohttp_utils/DownloadFile");
    }
}
