/*
 * Base screen that shows fragments as tabs: a ViewPager driven by TabViewpager, with a TabLayout
 * bound to it. initView creates empty title and fragment lists, and initData gives them to the
 * subclass to fill. The lists the subclass returns become the adapter's titles and pages, and the
 * tabs are then linked to the pager.
 */
package com.taldelia.zgs.mylibrary.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.taldelia.zgs.mylibrary.adapter.TabViewpager;
import com.myresume.zgs.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTablayoutActivity extends BaseTitleBarActivity {

    private ViewPager viewpager;
    private TabLayout tabLayout;
    private TabViewpager adapter;
    private List<String> titleList;
    private List<BaseFragment> fragmentList;

    @Override
    protected void initView() {
        viewpager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Whatever lists the subclass returns are used, whether the passed-in ones or new ones.
        adapter = new TabViewpager(getSupportFragmentManager(), this, getFragmentTitleList(titleList), getFragmentList(fragmentList));
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    public int bindLayout() {
        // A return of 0 from getTablayout selects the library's default tab layout; any other
        // value is used as the layout resource.
        if (getTablayout() == 0) {
            return R.layout.lib_tablayout;
        } else {
            return getTablayout();
        }
    }

    protected abstract int getTablayout();

    // 赋值tab 标题的方法
    protected abstract List<String> getFragmentTitleList(List<String> titleList);

    // 赋值标签页展示的Fragment的方法
    protected abstract List<BaseFragment> getFragmentList(List<BaseFragment> fragmentList);

}
