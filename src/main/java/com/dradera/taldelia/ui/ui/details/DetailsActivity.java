/*
 * Shows one item's detail screen and controls its download. Intent extras give the item id and an
 * ApkModel. initData attaches to any existing task for the model's url, and httpRequest loads the
 * detail into two tabbed fragments. Taps on the bar either act on the task directly or first post
 * for a download address and then start it. A listener registered under TAG redraws the bar on
 * each callback until onDestroy removes it.
 */
package com.dradera.taldelia.ui.ui.details;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldelia.zgs.mylibrary.adapter.TabViewpager;
import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.Urls;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.DownloadRowAdapter;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.DetailsBean;
import com.dradera.taldelia.ui.bean.DownAddrBean;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One item: 详情 and 评论 tabs built from /api/apply_detail, and a download bar driving the same
 * OkDownload task (keyed by the "apk" url) as the list rows. With "yugao" = 1 (a game not out yet)
 * the bar is hidden.
 */
public class DetailsActivity extends BaseTitleBarActivity {

    /**
     * Serves both as the key of the listener this screen registers on a task and as the key for
     * removing it in onDestroy.
     */
    private static final String TAG = "DetailsActivity";

    private TabLayout tabLayout;
    private ViewPager viewpager;
    private LinearLayout ll_down;
    private TextView tv_down;
    private ProgressBar pb;

    private ApkModel apk;
    private String id;
    /**
     * Null until a task for apk.url is found or created; every later tap and refresh goes through
     * it.
     */
    private DownloadTask task;
    private NumberFormat numberFormat;

    @Override
    public int bindLayout() {
        return R.layout.details_ac;
    }

    @Override
    public String setTitle() {
        return "详情";
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
        ll_down = findViewById(R.id.ll_down);
        tv_down = findViewById(R.id.tv_down);
        pb = findViewById(R.id.pb);
    }

    @Override
    protected void initData() {
        // Must be present unless yugao is 1, since the else branch below reads apk.url.
        apk = (ApkModel) getIntent().getSerializableExtra("apk");
        id = getIntent().getStringExtra("id");
        // Percent with at least two decimals, so a fraction of 0.1234 prints as 12.34%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        if (getIntent().getIntExtra("yugao", 0) == 1) {
            ll_down.setVisibility(View.GONE);
        } else if (OkDownload.getInstance().hasTask(apk.url)) {
            task = OkDownload.getInstance().getTask(apk.url);
            task.register(new DetailsDownloadListener());
            refresh(task.progress);
        }
    }

    @Override
    protected void iniLogic() {
        View.OnClickListener onDown = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownClick();
            }
        };
        ll_down.setOnClickListener(onDown);
        tv_down.setOnClickListener(onDown);
    }

    @Override
    protected void httpRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // Calls Urls.APP_DETAILS with the id; the tabs appear only after the reply arrives, so the
        // pager stays empty until then.
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap(Urls.APP_DETAILS, map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String json) {
                        DetailsBean bean = GsonUtil.GsonToBean(json, DetailsBean.class);
                        showTabs(bean.getData());
                    }
                });
    }

    /**
     * Titles and fragments are paired by index, so the second title labels the second fragment;
     * keep both lists the same length and order.
     */
    private void showTabs(DetailsBean.DataBean data) {
        List<String> titles = new ArrayList<>();
        titles.add("详情");
        titles.add("评论");
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(withBean(new DetailsFragment(), data));
        fragments.add(withBean(new CommentFragment(), data));
        viewpager.setAdapter(new TabViewpager(getSupportFragmentManager(), this, titles, fragments));
        tabLayout.setupWithViewPager(viewpager);
    }

    private BaseFragment withBean(BaseFragment fragment, DetailsBean.DataBean data) {
        Bundle bundle = new Bundle();
        // Both fragments get the same DataBean under the key "bean", which putParcelable requires
        // to be Parcelable.
        bundle.putParcelable("bean", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Pause, open and install act at once; starting or continuing first asks for the address. */
    private void onDownClick() {
        // With no task yet, or in any status other than the three below, such as paused or failed,
        // the tap falls through to the address request.
        if (task != null) {
            Progress progress = task.progress;
            switch (progress.status) {
                case Progress.WAITING:
                    return;
                case Progress.LOADING:
                    task.pause();
                    refresh(progress);
                    return;
                case Progress.FINISH:
                    DownloadRowAdapter.openFinished(this, progress);
                    return;
            }
        }
        // Asks Urls.APPLY_DOWNLOAD for the address, sending the id under "val"; only its reply
        // starts or resumes the task.
        HashMap<String, String> map = new HashMap<>();
        map.put("val", id);
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap(Urls.APPLY_DOWNLOAD, map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String json) {
                        DownAddrBean bean = GsonUtil.GsonToBean(json, DownAddrBean.class);
                        startDownload(bean.getData());
                    }
                });
    }

    /**
     * A task for apk.url may have been made after initData checked, so the lookup is repeated
     * before a new one is created.
     */
    private void startDownload(String address) {
        if (task == null) {
            if (OkDownload.getInstance().hasTask(apk.url)) {
                task = OkDownload.getInstance().getTask(apk.url);
            } else {
                // The task is keyed by apk.url, while the bytes come from the fetched address; the
                // model goes along as extra1, and save() records the task with OkDownload.
                task = OkDownload.request(apk.url, OkGo.<File>get(address)).extra1(apk).save();
            }
            task.register(new DetailsDownloadListener());
        }
        task.start();
        refresh(task.progress);
    }

    /**
     * The bar uses a scale of 10000, so a fraction of 0.4567 becomes 4567, matching the two
     * decimals shown in the text.
     */
    private void refresh(Progress progress) {
        tv_down.setText(DownloadRowAdapter.statusText(this, progress, numberFormat));
        pb.setMax(10000);
        pb.setProgress((int) (progress.fraction * 10000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's listener so that later callbacks from a still-running task do not
        // touch a destroyed view.
        if (task != null) task.unRegister(TAG);
    }

    /**
     * Non-static, so it holds a reference to the activity; every callback except removal redraws
     * from the given progress.
     */
    private class DetailsDownloadListener extends DownloadListener {

        DetailsDownloadListener() {
            super(TAG);
        }

        @Override
        public void onStart(Progress progress) {
            refresh(progress);
        }

        @Override
        public void onProgress(Progress progress) {
            refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            refresh(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            refresh(progress);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
