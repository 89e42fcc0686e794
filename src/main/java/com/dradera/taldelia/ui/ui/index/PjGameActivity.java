/*
 * Lists items page by page in a RecyclerView through IndexTab3Adapter, with pull-to-refresh off
 * and only load-more enabled. httpRequest posts getValue's "val" of the form list-page-10 to
 * "/api/supply" through RtHttp. Its callback clears the list on page 1, appends each parsed page
 * and finishes the load-more state. A load-more gesture waits one second, increments pageIndex,
 * and LoadDate waits another second on a timer before calling httpRequest on the main thread. A
 * row click starts DetailsActivity for result code 100 with an ApkModel holding the item's app
 * value and the item's id.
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
import com.dradera.taldelia.ui.adapter.IndexTab3Adapter;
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

//破解游戏
public class PjGameActivity extends BaseTitleBarActivity {
    RefreshLayout refreshLayout;
    public RecyclerView rv;
    private IndexListBean bean;
    public List<IndexListBean.DataBean.AppIndexPojieyouxiBean> productList;

    private IndexTab3Adapter adapter;


    @Override
    public int bindLayout() {
        return R.layout.lib_rv_refresh2;
    }


    @Override
    public String setTitle() {
        return "破解游戏";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row each time the screen returns to the foreground, so that rows show any
        // change made while another screen was open.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {

        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);
        // With refresh off, pageIndex only ever grows. Page 1 comes from the initial httpRequest
        // alone.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The 1000 ms post plus LoadDate's own 1000 ms timer puts about two seconds
                // between the gesture and the request.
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
        // The adapter is given this same list instance, so items appended in httpRequest appear
        // once notifyDataSetChanged is called.
        adapter = new IndexTab3Adapter(this, productList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

    }

    @Override
    protected void iniLogic() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ApkModel apkModel = new ApkModel();
                // Only the url field of the ApkModel is filled from the item. The item's id
                // travels as a separate extra.
                apkModel.url = productList.get(position).getApp();
                Intent intent = new Intent(PjGameActivity.this, DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", productList.get(position).getId());
                PjGameActivity.this.startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * The page number starts at 1 and is incremented before each load-more request, so the second
     * request asks for page 2.
     */
    public int pageIndex = 1;

    @Override
    protected void httpRequest() {


        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", getValue()))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String result) {

                        // Clearing on page 1 keeps a repeated first-page reply from duplicating
                        // rows.
                        if (pageIndex == 1) {
                            productList.clear();
                        }

                        bean = GsonUtil.GsonToBean(result, IndexListBean.class);
                        // An empty first page returns here without finishing the load-more state
                        // or notifying the adapter.
                        if (pageIndex == 1 && bean.getData().getApp_index_pojieyouxi().size() == 0) {
                            getLayoutInflater().inflate(R.layout.lib_adapter_empty, (ViewGroup) rv.getParent(), false);
                            return;
                        }

                        if (bean.getData().getApp_index_pojieyouxi().size() > 0) {

                            productList.addAll(bean.getData().getApp_index_pojieyouxi());
                            adapter.notifyDataSetChanged();

                            // For example, 4 items means no more data and load-more stops, while a
                            // full page of 10 leaves load-more open for the next page.
                            if (bean.getData().getApp_index_pojieyouxi().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    private HashMap<String, String> getValue() {
        HashMap map = new HashMap();
        // For page 3 the value is "app_index_pojieyouxi-3-10".
        map.put("val", "app_index_pojieyouxi" + "-" + pageIndex + "-" + 10);
        return map;
    }

    private void LoadDate() {
        // The timer emits once after 1000 ms. observeOn moves that emission to the main thread, so
        // httpRequest and the adapter updates in its callback run there.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        httpRequest();
                    }
                });
    }
}
