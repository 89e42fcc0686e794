/*
 * Fragment counterpart of the paged refresh list: the subclass supplies the item layout, URL,
 * parameters, item binding and response handling. Unlike the activity version it sends GET
 * requests through http() and leaves httpRequest empty. It hides the back button and reloads page
 * 1 on every onResume. Pull-down resets pageIndex to 1 and the load-more listener increments it;
 * both wait one second before calling http(). On success, http() clears productList when on page 1
 * and hands the raw response to httpResponse. initView(rootView) must run before initData, which
 * uses rv, swRefresh and tv_back.
 */
package com.taldelia.zgs.mylibrary.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

public abstract class BaseRefreshFragment<T> extends BaseTitleBarFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public SwipeRefreshLayout swRefresh;
    public RecyclerView rv;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public int pageIndex = 1;
    public List<T> productList;
    /**
     * Back button from the shared toolbar layout, hidden in initData because this list lives
     * inside a fragment.
     */
    private TextView tv_back;

    @Override
    public int bindLayout() {
        return R.layout.lib_rv_refresh;
    }

    @Override
    protected void initView(View rootView) {
        rv = rootView.findViewById(R.id.rv);
        swRefresh = rootView.findViewById(R.id.sw_refresh);
        tv_back = rootView.findViewById(R.id.tv_back);
    }

    @Override
    protected void initData() {
        tv_back.setVisibility(View.GONE);
        productList = new ArrayList<>();
        // The adapter is built over productList, so clearing or filling that list is what changes
        // the displayed rows.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getLayoutItemView(), productList) {
            @Override
            protected void convert(BaseViewHolder holder, T item) {
                baseQuickAdapterConvert(holder, item);
            }
        };
        // Load-more is handled by an anonymous listener here; the fragment itself does not
        // implement RequestLoadMoreListener.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Moves to the next page before requesting, so the response is appended instead of
                // clearing the list.
                pageIndex++;
                LoadDate();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        swRefresh.setOnRefreshListener(this);
        rv.setAdapter(adapter);
        // Turns on the adapter's item appearance animation.
        adapter.openLoadAnimation();
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Page 1 makes http() clear the list before the new response is added.
        pageIndex = 1;
        LoadDate();
    }

    private void LoadDate() {
        // Delays http() by one second and runs it on the main thread, since it updates swRefresh
        // and the adapter.
        Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                http();
            }
        });
    }

    /**
     * Left empty because loading goes through the private http() method instead.
     */
    @Override
    protected void httpRequest() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, including the first show, from page 1, so the list is
        // replaced instead of getting the current page appended again.
        pageIndex = 1;
        http();
    }

    private void http() {
        // Stops the spinner as soon as the request is sent, not when it completes.
        swRefresh.setRefreshing(false);
        RtHttp.with(getActivity())
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.get(httpUrl(), getValue()))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String info) {
                        // Re-enables load-more, which onRefresh switched off.
                        adapter.setEnableLoadMore(true);

                        // Only the first page replaces the list; later pages append through
                        // httpResponse.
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
