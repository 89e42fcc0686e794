/*
 * Lists the user's browsing history in a RecyclerView. initData finds rv and creates list with a
 * MyCollectAdapter over it, and iniLogic attaches that adapter with a linear layout. httpRequest
 * posts the stored user_id to /api/supply and appends the returned apply_view_list entries. The
 * adapter reads the same list instance, so each change to list is followed by a notify call.
 * delete removes one entry on the server and then locally.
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
import com.dradera.taldelia.ui.adapter.MyCollectAdapter;
import com.dradera.taldelia.ui.bean.BrowsingHistoryBean;
import com.dradera.taldelia.ui.down.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowsingHistoryActivity extends BaseTitleBarActivity {
    private RecyclerView rv;
    /**
     * Shared with myCollectAdapter by reference; the code mutates it in place and never replaces
     * it.
     */
    private ArrayList<BrowsingHistoryBean.DataBean.ApplyViewListBean> list;
    private MyCollectAdapter myCollectAdapter;

    @Override
    public int bindLayout() {
        return R.layout.lib_refresh;
    }

    @Override
    protected void initView() {

    }

    @Override
    public String setTitle() {
        return "历史浏览";
    }

    /**
     * Assumes initData has already created myCollectAdapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        myCollectAdapter.notifyDataSetChanged();
    }

    @Override
    protected void httpRequest() {
        HashMap<String, String> map = new HashMap<>();
        // Requests the apply_view_list section with the value 1-10; MyDownActivity uses the same
        // format for its download list.
        map.put("apply_view_list", "1-10");
        // Falls back to 0 when the login flow has not stored a user_id.
        map.put("user_id", (String) SharedpfTools.getInstance(this).get("user_id", "0"));
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map))
                .subscriber(new ApiSubscriber() {

                    @Override
                    public void onMyNext(String t) {
                        BrowsingHistoryBean historyBean = GsonUtil.GsonToBean(t, BrowsingHistoryBean.class);
                        // A null list in the response leaves the screen unchanged. Otherwise the
                        // entries are appended, so a second call would add them after the existing
                        // ones rather than replace them.
                        if (historyBean.getData().getApply_view_list() != null) {
                            list.addAll(historyBean.getData().getApply_view_list());
                            myCollectAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        rv = findViewById(R.id.rv);
        list = new ArrayList<>();
        myCollectAdapter = new MyCollectAdapter(this, list);
    }

    @Override
    protected void iniLogic() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(myCollectAdapter);
        // Both callbacks are empty, so taps and long presses on a row do nothing.
        myCollectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * position must be a valid index into list. The row is removed only after the server reports
     * success.
     */
    private void delete(final int position) {
        HashMap<String, String> map = new HashMap<>();
        // The id is read when the request is built, so position must still point at the intended
        // row at that moment.
        map.put("val", list.get(position).getId() );
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/app_view_delete", map))
                .subscriber(new ApiSubscriber() {

                    @Override
                    public void onMyNext(String t) {
                        list.remove(position);
                        myCollectAdapter.notifyItemChanged(position);
                    }
                });
    }
}
