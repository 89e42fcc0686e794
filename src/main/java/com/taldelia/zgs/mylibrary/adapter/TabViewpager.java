/*
 * Feeds a ViewPager from two parallel lists, one fragment and one tab title per position, for use
 * with TabLayout.setupWithViewPager.
 */
package com.taldelia.zgs.mylibrary.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taldelia.zgs.mylibrary.base.BaseFragment;

import java.util.List;

/**
 * description：TabLayout + ViewPager 的Fragment适配器
 */
public class TabViewpager extends FragmentPagerAdapter {

    private Context context;
    private List<String> titles;
    private List<BaseFragment> fragments;

    /**
     * The lists are held as given, not copied; titles needs at least as many entries as fragments,
     * or getPageTitle throws.
     */
    public TabViewpager(FragmentManager fm, Context context, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; FragmentPagerAdapter asks for it only when that page is not
        // already in the fragment manager.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
