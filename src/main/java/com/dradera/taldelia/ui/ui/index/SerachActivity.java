/*
 * Search entry screen: it fetches one page of terms from "/api/app_search_list" into a four-column
 * grid. It then opens SerachResultActivity with a "value" extra taken from a tapped term, from the
 * typed text, or from the field's hint when nothing is typed. The list and adapter made in
 * initData are used by iniLogic's item listener and by the response callback, so initData must run
 * before both.
 */
package com.dradera.taldelia.ui.ui.index;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.zgs.mylibrary.base.BaseActivity;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.StringUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.SerachTextAdapter;
import com.dradera.taldelia.ui.bean.SerachHistoryBean;

import java.util.ArrayList;
import java.util.HashMap;

public class SerachActivity extends BaseActivity {

    private RecyclerView rv;

    private ImageView iv_down;
    private ImageView iv_back;
    private EditText et_serach_value;
    private SerachTextAdapter serachTextAdapter;
    /**
     * Shared by the adapter, the item click handler and the response callback; item positions
     * index straight into it, so it must stay the instance the adapter was built with.
     */
    private ArrayList<SerachHistoryBean.ListBean> list;

    @Override
    protected void addViewLayout() {

    }

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
        iv_down = findViewById(R.id.iv_down);
        iv_back = findViewById(R.id.iv_back);
        et_serach_value = findViewById(R.id.et_serach_value);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // The adapter holds this list, so the response fills it in place and calls
        // notifyDataSetChanged instead of replacing it.
        serachTextAdapter = new SerachTextAdapter(list);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(serachTextAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serach_ac;
    }

    @Override
    protected void iniLogic() {
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serach(et_serach_value.getText().toString());
            }
        });
        serachTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i is used directly as a list index, e.g. tapping the third tile sends
                // list.get(2).getVal() as the search value.
                GoUtils.GoActivity(SerachActivity.this, SerachResultActivity.class, "value", list.get(i).getVal());
            }
        });
    }

    private void serach(String s) {
        String serach = "";
        // Empty input falls back to the hint text, so tapping iv_down with a blank field searches
        // for whatever the hint shows; otherwise the typed text is sent as entered.
        if (StringUtils.isEmpty(s)) {
            serach = et_serach_value.getHint().toString();
        } else {
            serach = s;
        }
        GoUtils.GoActivity(this, SerachResultActivity.class, "value", serach);
    }

    @Override
    protected void httpRequest() {
        HashMap<String, String> map = new HashMap<>();
        // Asks once for pi 1 with ps 8; no further page is requested from this screen.
        map.put("pi", "1");
        map.put("ps", "8");
        RtHttp.with(this)
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/app_search_list", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {
                        SerachHistoryBean bean = GsonUtil.GsonToBean(s, SerachHistoryBean.class);
                        // Appends instead of replacing, so a second call to httpRequest would show
                        // each term twice.
                        list.addAll(bean.getList());
                        serachTextAdapter.notifyDataSetChanged();
                    }
                });
    }
}
