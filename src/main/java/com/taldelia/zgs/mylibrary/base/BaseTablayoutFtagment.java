/*
 * Fragment version of the tab container, putting subclass-supplied fragments into a ViewPager with
 * a TabLayout linked to it. initView(rootView) finds the views and creates empty title and
 * fragment lists. initData lets the subclass fill them, builds a TabViewpager from the returned
 * lists and sets up the tabs.
 */
package com.taldelia.zgs.mylibrary.base;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.taldelia.zgs.mylibrary.adapter.TabViewpager;
import com.myresume.zgs.mylibrary.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTablayoutFtagment extends BaseTitleBarFragment {

    private ViewPager viewpager;
    private TabLayout tabLayout;
    private TabViewpager adapter;
    private List<String> titleList;
    private List<BaseFragment> fragmentList;

    @Override
    public int bindLayout() {
        // 0 from getTablayout falls back to the default tab layout; any other value is used
        // directly as the layout resource.
        if (getTablayout() == 0) {
            return R.layout.lib_tablayout;
        } else {
            return getTablayout();
        }
    }

    @Override
    protected void initView(View rootView) {
        viewpager = rootView.findViewById(R.id.viewpager);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Uses the child fragment manager because the pages are nested inside this fragment rather
        // than owned by the activity.
        adapter = new TabViewpager(getChildFragmentManager(), getActivity(), getFragmentTitleList(titleList), getFragmentList(fragmentList));
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    protected abstract int getTablayout();

    // 赋值tab 标题的方法
    protected abstract List<String> getFragmentTitleList(List<String> titleList);

    // 赋值标签页展示的Fragment的方法
    protected abstract List<BaseFragment> getFragmentList(List<BaseFragment> fragmentList);

}
