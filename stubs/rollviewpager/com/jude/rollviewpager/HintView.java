// Stand-in for RollViewPager (com.jude.rollviewpager.HintView), written for this app's callers:
// the page indicator a RollPagerView shows over its pages.
package com.jude.rollviewpager;

public interface HintView {

    /** Shows one mark per page; gravity is an android.view.Gravity value. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
