/*
 * Shows paged search results for the term passed in the "value" extra. Each httpRequest posts pi
 * (the current pageIndex), ps 10 and val to "/api/app_search". A response for page 1 clears
 * productList first, and later pages append to it. Only load-more is enabled: it waits one second
 * via postDelayed and bumps pageIndex, then LoadDate waits another second before calling
 * httpRequest again. A page with fewer than 10 entries ends load-more, and tapping a row opens
 * DetailsActivity for that entry.
 */
package com.dradera.taldelia.ui.ui.index;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.SerachBean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.down.SerachDownloadAdapter;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索结果页
 */
public class SerachResultActivity extends BaseTitleBarActivity {

    public RecyclerView rv;
    /**
     * Read by getValue when the request is built and by the response callback to choose between
     * clearing and appending, so it must be incremented before the next request; after three
     * load-mores it is 4 and the request sends pi 4.
     */
    public int pageIndex = 1;
    RefreshLayout refreshLayout;
    private SerachDownloadAdapter adapter;
    public List<SerachBean.ListBean> productList;
    private SerachBean bean;

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down refresh is off, so pageIndex never goes back to 1 once more pages are loaded.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Together with the one-second timer in LoadDate, a load-more request starts about
                // two seconds after the gesture.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        LoadDate();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        productList = new ArrayList<>();
        adapter = new SerachDownloadAdapter(this, productList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

    }

    @Override
    protected void iniLogic() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ApkModel apkModel = new ApkModel();
                // The detail screen gets the entry's app URL inside an ApkModel and its id as a
                // separate extra; position indexes productList directly.
                apkModel.url = productList.get(position).getApp();
                Intent intent = new Intent(SerachResultActivity.this, DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", productList.get(position).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

    }

    @Override
    protected void httpRequest() {
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/app_search", getValue()))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {
                        // Clearing happens before parsing, so a page-1 response that turns out
                        // empty still leaves productList cleared.
                        if (pageIndex == 1) {
                            productList.clear();
                        }
                        bean = GsonUtil.GsonToBean(s, SerachBean.class);
                        // For an empty first page the callback returns here, without calling
                        // either finishLoadMore variant.
                        if (pageIndex == 1 && bean.getList().size() == 0) {//空视图
                            getLayoutInflater().inflate(R.layout.lib_adapter_empty, (ViewGroup) rv.getParent(), false);
                            return;
                        }
                        if (bean.getList().size() > 0) {
                            productList.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                            // The page size is the ps 10 sent in getValue, so a short page means
                            // the end: 7 entries stop further loads, while exactly 10 allow one
                            // more request, and if that returns nothing the else branch ends
                            // loading.
                            if (bean.getList().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事;
                            } else {
                                refreshLayout.finishLoadMore();//结束加载
                            }

                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();//设置之后，将不会再触发加载事;
                        }

                    }
                });
    }

    private HashMap<String, String> getValue() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pi", pageIndex + "");
        map.put("ps", "10");
        // The term comes from the "value" extra, which SerachActivity sets from a tapped term, the
        // typed text or the hint.
        map.put("val", getIntent().getStringExtra("value"));
        return map;
    }

    private void LoadDate() {
        // Observable.timer emits once after 1000 ms on RxJava's computation scheduler; observeOn
        // moves the emission to the main thread, so httpRequest and the UI updates it triggers run
        // there.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Long aLong) throws Exception {

                        httpRequest();
                    }
                });
    }

    @Override
    public String setTitle() {
        return "搜索结果";
    }

    @Override
    public int bindLayout() {
        return R.layout.lib_rv_refresh2;
    }
}
