/*
 * Runs a fixed setup sequence for every subclass in onCreate and tracks each live activity in
 * ViewManager. Subclasses supply the layout and the steps; the order is layout, extra views, view
 * lookup, data, listeners, then network requests.
 */
package com.taldelia.zgs.mylibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * description：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any setup step runs and removed in onDestroy before super, so the list
        // holds each activity from create to destroy.
        ViewManager.getInstance().addActivity(this);
        // getLayoutId runs before setContentView, so window flags set inside it still apply.
        setContentView(getLayoutId());
        addViewLayout();
        initView();
        initData();
        iniLogic();
        httpRequest();
    }

    @Override
    protected void onDestroy() {
        ViewManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void addViewLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void iniLogic();

    protected abstract void httpRequest();

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss lets the transaction go through even after state was saved, at
        // the cost that it can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 显示Fragment
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    /**
     * 隐藏Fragment
     */
    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
