/*
 * Shows a list of image URLs in details_img_item rows, loading each URL into the row's img1 view
 * through ImageUtils.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;

import java.util.List;

public class DetailsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the same list reference given to the constructor, so callers can reach the URLs
     * straight from the adapter; it is null when the constructor gets null.
     */
    public List<String> imgs;
    private PopupWindow popupWindow;
    private View contentView;


    public DetailsImgAdapter(@Nullable List<String> data) {
        super(R.layout.details_img_item, data);
        this.imgs = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img1);
        ImageUtils.loadImageView(item, imageView);
    }
}
