/*
 * Pages through a fixed list of ImageViews that the caller builds in advance. The adapter adds a
 * view to the container when the pager asks for a page and removes it when the page is dropped,
 * using the view itself as the page key.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class GuideVpAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViews;

    public GuideVpAdapter(ArrayList<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view is its own page key because instantiateItem returns the ImageView, so an
        // identity check is enough.
        return view == object;

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the same ImageView that was added keeps it free to be added again later; a view
        // that still had a parent could not be added to the container a second time.
        container.removeView(imageViews.get(position));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }
}
