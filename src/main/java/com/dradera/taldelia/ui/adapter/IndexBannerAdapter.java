/*
 * Supplies the pages for a looping RollPagerView banner, one page per image URL in the list.
 * getRealCount reports the real number of URLs, and LoopPagerAdapter maps the positions it shows
 * onto that range, so getView only receives real indices. Each page inflates banner_item_view,
 * sizes its rounded image from the screen width and loads the URL with Glide.
 */
package com.dradera.taldelia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taldelia.zgs.mylibrary.utils.Utils;
import com.taldelia.zgs.mylibrary.utils.WindowUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradera.taldelia.R;

import java.util.ArrayList;

public class IndexBannerAdapter extends LoopPagerAdapter {
    private ArrayList<String> list ;
    private Context context;
    public IndexBannerAdapter(Context context, RollPagerView viewPager, ArrayList<String> data) {
        super(viewPager);
        this.list = data;
        this.context= context;
    }

    @Override
    public View getView(ViewGroup container, final int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.banner_item_view, null);
        final RoundedImageView iv = view.findViewById(R.id.view);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Width and height come from the screen width: if getWidth returns 1080 and dip2px turns
        // 140 and 100 into 420 and 300, the image is 660 wide and (1080 − 300) / 2 = 390 tall.
        lp.width = WindowUtils.getWidth() - WindowUtils.dip2px(140);
        lp.height = (WindowUtils.getWidth() - WindowUtils.dip2px(100)) / 2;
        iv.setLayoutParams(lp);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Glide.with(Utils.getContext()).load(list.get(position)).into(iv);
        return view;
    }

    @Override
    public int getRealCount() {
        // Only the real list size is returned here; LoopPagerAdapter works out the looping page
        // count from it.
        return list.size();
    }
}
