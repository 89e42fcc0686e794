/*
 * Inflates the imgcontiner layout, which DetailsFragment also uses for its picture popup, and is
 * created through getInstance. Its lifecycle hooks have empty bodies.
 */
package com.dradera.taldelia.ui.ui.details;

import android.view.View;

import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.xfhy.easybanner.ui.EasyBanner;
import com.dradera.taldelia.R;

import java.util.ArrayList;
import java.util.List;

public class ImgsFragment extends BaseFragment {


    private EasyBanner mBanner;

    /**
     * Attaches no arguments, so the fragment reads none.
     */
    public static ImgsFragment getInstance() {
        return new ImgsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imgcontiner;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void addViewLayout(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a new list of five fixed image URLs on each call, in display order.
     */
    private List<String> getImageUrlData() {
        List<String> result = new ArrayList<>();
        result.add("https://pic3.zhimg.com/v2-e885c8acf8ca274cda11dd8ce7760d26.jpg");
        result.add("https://pic3.zhimg.com/v2-ecfc08ebca9f42e29144d09050fb619e.jpg");
        result.add("https://pic1.zhimg.com/v2-0d3e0c7d778083003e6f8029cf7cf570.jpg");
        result.add("https://pic1.zhimg.com/v2-5d0f06845b6cdd5e32aed0a960aede98.jpg");
        result.add("https://pic2.zhimg.com/v2-4d873d82642d347aa0e709b2e2f5be81.jpg");
        return result;
    }

    /**
     * Returns a one-element list holding an empty string.
     */
    private List<String> getContentData() {
        List<String> result = new ArrayList<>();
        result.add("");
        return result;
    }


    @Override
    protected void iniLogic() {

    }

    @Override
    protected void httpRequest() {

    }

}
