// Stand-in for ImgScroll (com.joe.imgscroll.MyImgScroll), written for this app's one caller
// (DetailsFragment): a ViewPager showing the given views as pages, with one dot per page in the
// given LinearLayout, the current page's dot white. The scrollTime argument (auto-scroll period in
// the original) is only ever 0 (no auto-scroll) here, so no timer is kept.
package com.joe.imgscroll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class MyImgScroll extends ViewPager {

    private LinearLayout ovalLayout;

    public MyImgScroll(Context context) {
        this(context, null);
    }

    public MyImgScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void start(Activity activity, final List<View> views, int scrollTime, LinearLayout ovalLayout) {
        this.ovalLayout = ovalLayout;
        if (ovalLayout != null) {
            ovalLayout.removeAllViews();
            float density = activity.getResources().getDisplayMetrics().density;
            int size = (int) (8 * density);
            int margin = (int) (4 * density);
            for (int i = 0; i < views.size(); i++) {
                View dot = new View(activity);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.OVAL);
                dot.setBackground(drawable);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, 0, margin, 0);
                ovalLayout.addView(dot, lp);
            }
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(0);
        markDot(0);
    }

    private void markDot(int current) {
        if (ovalLayout == null) {
            return;
        }
        for (int i = 0; i < ovalLayout.getChildCount(); i++) {
            ((GradientDrawable) ovalLayout.getChildAt(i).getBackground())
                    .setColor(i == current ? Color.WHITE : Color.GRAY);
        }
    }
}
