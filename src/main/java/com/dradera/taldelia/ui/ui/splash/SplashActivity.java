/*
 * Shows the splash screen while three things run: a five-second countdown on the label, a
 * background fetch of the notice file, and a token request when no token is stored. The notice
 * file's parsed text and flag go to Gg.initGg, and the /api/access response data is saved as the
 * token. The splash ends either when the countdown completes or when the skip button is pressed.
 * Both paths first tidy the finished download records. The countdown then opens GuideActivity
 * while first_login is still true and MainActivity otherwise, whereas the skip button always opens
 * MainActivity. The countdown's Disposable is the shared handle that the skip button and onDestroy
 * use to stop it.
 */
package com.dradera.taldelia.ui.ui.splash;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelia.zgs.mylibrary.base.BaseActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.DownUtils;
import com.dradera.taldelia.ui.Gg;
import com.dradera.taldelia.ui.bean.AuthBean;
import com.dradera.taldelia.ui.bean.GgBean;
import com.dradera.taldelia.ui.down.ApkUtils;
import com.dradera.taldelia.ui.ui.index.MainActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public class SplashActivity extends BaseActivity {

    /** Address of the notice file; runs and tests point it at their own server. */
    public static String noticeUrl = "http://203.0.113.9:8000/WebService/8.js";
    /**
     * Assigned in the countdown's onSubscribe; it is null until that callback runs.
     */
    Disposable disposable;
    private static final String TAG = "";
    private ImageView wel;
    private Subscription subscribe;
    private ImageView ljtybtn;
    private TextView tag;

    @Override
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.splash_ac_splash;
    }

    @Override
    protected void initView() {
        wel = findViewById(R.id.wel);
        ljtybtn = findViewById(R.id.ljtybtn);
        tag = findViewById(R.id.tag);

    }

    @Override
    protected void initData() {
        ljtybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disposing first stops the countdown, so its onComplete cannot open a second
                // screen after this click.
                disposable.dispose();
                // restore turns every stored download record into a task so that each one can be
                // inspected.
                List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());

                for (int i = 0; i < tasks.size(); i++) {
                    // Only finished downloads are touched. If the record still has a file path and
                    // ApkUtils.isAvailable accepts that file, fileName takes the package name read
                    // from the APK. The file is then deleted, the path is nulled and the record is
                    // saved. A record that has no path is checked by its stored name and removed
                    // with remove(true) when that check fails.
                    if (tasks.get(i).progress.status == Progress.FINISH) {//判断状态是否完成

                        if (tasks.get(i).progress.filePath != null) {
                            if (ApkUtils.isAvailable(SplashActivity.this, new File(tasks.get(i).progress.filePath))) {
                                tasks.get(i).progress.fileName = DownUtils.getApkPackageName(SplashActivity.this, tasks.get(i).progress.filePath);
                                IOUtils.delFileOrFolder(tasks.get(i).progress.filePath);
                                tasks.get(i).progress.filePath = null;
                                DownloadManager.getInstance().update(tasks.get(i).progress);
                            } else {

                            }
                        } else {
                            if (ApkUtils.isAvailable(SplashActivity.this, new File(tasks.get(i).progress.fileName))) {
                            } else {
                                tasks.get(i).remove(true);
                            }
                        }
                    }
                }
                // finish takes the splash off the stack, so back from the next screen does not
                // return here.
                GoUtils.GoActivity(SplashActivity.this, MainActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void iniLogic() {
        // interval emits 0, 1, 2 and so on once a second, and take(5) stops after the fifth tick
        // and completes about five seconds in.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(5)// 设置总的发送的次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // The tick index becomes the seconds remaining: ticks 0 to 4 map to 5 down
                        // to 1.
                        return 5 - aLong;
                    }
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        Log.i(TAG, "count down : aLong=" + aLong);
                        // The subtraction happens before string concatenation, so the label reads
                        // 4s on the first tick and 0s on the fifth.
                        tag.setText(aLong - 1 + "s");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "----------倒计时结束------------");
                        tag.setText("0s");

                        // Same cleanup of finished download records as the skip button, so it runs
                        // whichever way the splash ends.
                        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());

                        for (int i = 0; i < tasks.size(); i++) {
                            if (tasks.get(i).progress.status == Progress.FINISH) {//判断状态是否完成

                                if (tasks.get(i).progress.filePath != null) {
                                    if (ApkUtils.isAvailable(SplashActivity.this, new File(tasks.get(i).progress.filePath))) {
                                        tasks.get(i).progress.fileName = DownUtils.getApkPackageName(SplashActivity.this, tasks.get(i).progress.filePath);
                                        IOUtils.delFileOrFolder(tasks.get(i).progress.filePath);
                                        tasks.get(i).progress.filePath = null;
                                        DownloadManager.getInstance().update(tasks.get(i).progress);
                                    } else {

                                    }
                                } else {
                                    if (ApkUtils.isAvailable(SplashActivity.this, new File(tasks.get(i).progress.fileName))) {
                                    } else {
                                        tasks.get(i).remove(true);
                                    }
                                }


                            }
                        }


                        // first_login defaults to true, so a fresh install sees the guide.
                        // GuideActivity stores false when the user leaves it.
                        if ((boolean) SharedpfTools.getInstance(SplashActivity.this).get("first_login", true) == true) {
                            GoUtils.GoActivity(SplashActivity.this, GuideActivity.class);
                        } else {
                            GoUtils.GoActivity(SplashActivity.this, MainActivity.class);
                        }
                        finish();
                    }
                });

    }


    @Override
    protected void httpRequest() {
        // The request is enqueued asynchronously, so onResponse runs on an OkHttp worker thread,
        // not the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(noticeUrl)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and decoded as GB2312 before the status check, so it is
                // consumed even when the status is an error.
                byte bt[] = response.body().bytes();
                String result = new String(bt, "GB2312");//设置编码格式

                // An error status, an empty body or text that is no JSON leaves the defaults.
                if (!response.isSuccessful()) {
                    return;
                }
                GgBean ggBean;
                try {
                    ggBean = new GsonBuilder().disableHtmlEscaping().create().fromJson(result, GgBean.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (ggBean != null) {
                    // Gg receives the notice text and its enabled flag only when parsing produced
                    // a bean.
                    Gg.initGg(ggBean.NoticeStr, ggBean.Enabled);
                }

            }
        });

        // /api/access is called only while the stored token equals the empty default. The current
        // time in milliseconds is sent as dateline.
        if (SharedpfTools.getInstance(this).get("token", "").equals("")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("dateline", "" + new Date().getTime());
            RtHttp.with(this)
                    .setShowWaitingDialog(false)
                    .setObservable(MobileApi.postMap("/api/access", map))
                    .subscriber(new ApiSubscriber() {
                        @Override
                        public void onMyNext(String json) {
                            AuthBean bean = GsonUtil.GsonToBean(json, AuthBean.class);
                            // The response's data field is stored as the token, so later launches
                            // skip this request.
                            SharedpfTools.getInstance(SplashActivity.this).put("token", bean.getData());
                        }
                    });
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the splash cannot be left before it
                // ends on its own or by the button.
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void addViewLayout() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, so a splash that is gone opens no screen.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
