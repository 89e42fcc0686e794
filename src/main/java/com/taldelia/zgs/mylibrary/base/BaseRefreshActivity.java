/*
 * Base screen for a pull-to-refresh, paged list, where subclasses supply the item layout, request
 * URL, parameters, item binding and response handling. initView must run before initData, which
 * wires rv and swRefresh to an adapter built over productList. Pulling down resets pageIndex to 1
 * and reaching the list end increments it. Both then wait one second and call httpRequest, which
 * posts getValue() to httpUrl(). On success it clears productList when on page 1 and passes the
 * raw response string to httpResponse, which is left to parse it and add items.
 */
package com.taldelia.zgs.mylibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.myresume.zgs.mylibrary.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseRefreshActivity<T> extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener {

    public SwipeRefreshLayout swRefresh;
    public RecyclerView rv;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Page number of the next request, also readable by subclasses through the public field; page
     * 1 means the response replaces the list rather than extending it.
     */
    public int pageIndex = 1;
    public List<T> productList;

    @Override
    public int bindLayout() {
        return R.layout.lib_rv_refresh;
    }

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
        swRefresh = findViewById(R.id.sw_refresh);
    }

    @Override
    protected void initData() {
        productList = new ArrayList<>();
        // productList is given to the adapter as its data, so clearing or adding to that list
        // changes what is shown once the adapter is notified; convert is forwarded to the
        // subclass.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getLayoutItemView(), productList) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
                baseQuickAdapterConvert(holder, item);
            }
        };
        adapter.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(BaseRefreshActivity.this));
        swRefresh.setOnRefreshListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Back to page 1 so the success handler clears the old items before httpResponse adds
        // fresh ones.
        pageIndex = 1;
        LoadDate();
    }

    private void LoadDate() {
        // Waits one second, then calls httpRequest on the main thread, because it touches views
        // such as swRefresh and the adapter.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                httpRequest();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before the request, so a load-more from page 1 asks for page 2 and the
        // list is kept.
        pageIndex++;
        LoadDate();
    }

    @Override
    protected void httpRequest() {
        // The refresh spinner is stopped when the request starts, not when the response arrives.
        swRefresh.setRefreshing(false);
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap(httpUrl(), getValue()))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String info) {
                        // Turns load-more back on after onRefresh disabled it.
                        adapter.setEnableLoadMore(true);

                        // Only page 1 clears, so a refresh replaces the list while page 2 and
                        // later append through httpResponse.
                        if (pageIndex == 1) {
                            productList.clear();
                        }
                        httpResponse(info);
                    }
                });
    }

    public abstract int getLayoutItemView();

    public abstract HashMap getValue();

    public abstract String httpUrl();

    public abstract void baseQuickAdapterConvert(BaseViewHolder holder, T item);

    public abstract void httpResponse(String result);
}
