/*
 * Inflates the layout and runs the same setup order as BaseActivity: extra views, view lookup,
 * data, listeners, network requests.
 */
package com.taldelia.zgs.mylibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * description：Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Fragments must keep a public no-argument constructor so the system can recreate them;
     * arguments go through setArguments instead.
     */
    public BaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        addViewLayout(view);
        initView(view);
        initData();
        iniLogic();
        // Runs on every onCreateView, so a page rebuilt from the back stack or by a pager sends
        // its requests again.
        httpRequest();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void addViewLayout(View view);

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void iniLogic();

    protected abstract void httpRequest();

    /**
     * 替换子Fragment
     */
    public void replaceFragment(Fragment fragment, int containerId) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
