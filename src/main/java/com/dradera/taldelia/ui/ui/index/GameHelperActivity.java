/*
 * Presents the "app_index_youxifuzhu" feed as a list that grows one ten-item page per load-more
 * gesture. initView sets up the load-more listener and initData binds productList to
 * IndexTab4Adapter. Load-more raises pageIndex and schedules httpRequest. The reply is parsed into
 * IndexListBean, its items are appended, and a short page switches load-more off. Row taps pass
 * the chosen entry's URL, wrapped in an ApkModel, and its id to DetailsActivity.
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
import com.dradera.taldelia.ui.adapter.IndexTab4Adapter;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.IndexListBean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameHelperActivity extends BaseTitleBarActivity {


    public RecyclerView rv;
    /**
     * The adapter displays this exact list, so the response callback edits it in place and then
     * notifies the adapter.
     */
    public List<IndexListBean.DataBean.AppIndexYouxifuzhuBean> productList;
    private IndexTab4Adapter adapter;
    /**
     * Current page, starting at 1; each load-more increments it before the next request reads it
     * in getValue.
     */
    public int pageIndex = 1;
    private IndexListBean bean;
    RefreshLayout refreshLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row when the activity resumes; adapter must already exist from initData.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // One second here plus the one-second timer in LoadDate delays each new page by
                // about two seconds.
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
        adapter = new IndexTab4Adapter(this, productList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void iniLogic() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ApkModel apk = new ApkModel();
                // position selects from productList, whose order matches the rows the adapter
                // shows.
                apk.url = productList.get(position).getApp();
                Intent dintent = new Intent(GameHelperActivity.this, DetailsActivity.class);

                dintent.putExtra("apk", apk);
                dintent.putExtra("id", productList.get(position).getId());
                startActivityForResult(dintent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    @Override
    protected void httpRequest() {
        RtHttp.with(this).setShowWaitingDialog(false).setObservable(MobileApi.postMap("/api/supply", getValue())).subscriber(new ApiSubscriber() {
            @Override
            public void onMyNext(String t) {
                // The first page replaces the list contents, while later pages are appended below.
                if (pageIndex == 1) {
                    productList.clear();
                }
                bean = GsonUtil.GsonToBean(t, IndexListBean.class);
                // With no items on page 1 the callback returns before any rows are added or
                // load-more is finished.
                if (pageIndex == 1 && bean.getData().getApp_index_youxifuzhu().size() == 0) {
                    getLayoutInflater().inflate(R.layout.lib_adapter_empty, (ViewGroup) rv.getParent(), false);

                    return;
                }

                if (bean.getData().getApp_index_youxifuzhu().size() > 0) {
                    productList.addAll(bean.getData().getApp_index_youxifuzhu());
                    adapter.notifyDataSetChanged();
                    // Ten items are requested per page, so a reply of 6 ends paging and a reply of
                    // 10 allows another load-more.
                    if (bean.getData().getApp_index_youxifuzhu().size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                } else {
                    // An empty later page likewise ends paging.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

    }

    private HashMap<String, String> getValue() {
        HashMap<String, String> map = new HashMap<>();
        // Joins feed key, page number and page size; pageIndex 4 yields
        // "app_index_youxifuzhu-4-10".
        map.put("val", "app_index_youxifuzhu-" + pageIndex + "-10");
        return map;
    }

    private void LoadDate() {


        // After a one-second timer, calls httpRequest from the main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        httpRequest();
                    }
                });
    }


    @Override
    public int bindLayout() {
        return R.layout.lib_rv_refresh2;
    }

    @Override
    public String setTitle() {
        return "游戏辅助";
    }
}
