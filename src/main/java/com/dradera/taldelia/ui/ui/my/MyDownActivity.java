/*
 * Shows the user's download list. initData finds rv and builds a MyDownAdapter over list, and
 * iniLogic attaches it with a linear layout and an empty click listener. httpRequest posts user_id
 * with the ucenter_download_list key to /api/supply and appends the returned apply_download_list
 * entries. list is the same instance the adapter reads, so entries are added in place and followed
 * by notifyDataSetChanged.
 */
package com.dradera.taldelia.ui.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.SharedpfTools;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.MyDownAdapter;
import com.dradera.taldelia.ui.bean.DownListBean;
import com.dradera.taldelia.ui.down.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MyDownActivity extends BaseTitleBarActivity {

    private RecyclerView rv;
    private ArrayList<DownListBean.DataBean.ApplyDownloadListBean> list;
    private MyDownAdapter myDownAdapter;

    @Override
    public int bindLayout() {
        return R.layout.my_down_ac;
    }

    @Override
    protected void initView() {

    }

    @Override
    public String setTitle() {
        return "我的下载";
    }

    @Override
    protected void initData() {
        rv = findViewById(R.id.rv);
        list = new ArrayList<>();
        myDownAdapter = new MyDownAdapter(this, list);
    }

    @Override
    protected void iniLogic() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myDownAdapter);
        // Both callbacks are empty, so taps and long presses on an item have no effect.
        myDownAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Assumes initData has already created myDownAdapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myDownAdapter.notifyDataSetChanged();
    }

    @Override
    protected void httpRequest() {
        HashMap<String, String> map = new HashMap<>();
        // The value 1-10 is sent as a string, in the same form used for apply_view_list.
        map.put("ucenter_download_list", "1-10");
        // Reads the id saved at login and defaults to 0 when it is absent.
        map.put("user_id", (String) SharedpfTools.getInstance(this).get("user_id", "0"));
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map))
                .subscriber(new ApiSubscriber() {

                    @Override
                    public void onMyNext(String t) {
                        DownListBean downListBean = GsonUtil.GsonToBean(t, DownListBean.class);
                        // When the response has no apply_download_list, the list stays as it was
                        // and the adapter is not notified. A repeat call appends rather than
                        // replaces.
                        if (downListBean.getData().getApply_download_list() != null) {
                            list.addAll(downListBean.getData().getApply_download_list());
                            myDownAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
