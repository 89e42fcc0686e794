/*
 * Mirrors BrowsingHistoryActivity's fields, a RecyclerView with a list and a MyCollectAdapter, but
 * every lifecycle hook is empty, so the screen renders nothing beyond its layout and title.
 */
package com.dradera.taldelia.ui.ui.my;

import android.support.v7.widget.RecyclerView;

import com.taldelia.zgs.mylibrary.base.BaseTitleBarActivity;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.MyCollectAdapter;

import java.util.ArrayList;

/**
 * Titled 我的收藏 on the lib_refresh layout. No hook here fetches data or assigns rv, list or
 * myCollectAdapter.
 */
public class MyCollectActivity extends BaseTitleBarActivity {
    private RecyclerView rv;
    /**
     * Typed for String items, unlike the bean list that BrowsingHistoryActivity hands to
     * MyCollectAdapter.
     */
    private ArrayList<String> list;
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
        return "我的收藏";
    }

    @Override
    protected void httpRequest() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void iniLogic() {

    }
}
