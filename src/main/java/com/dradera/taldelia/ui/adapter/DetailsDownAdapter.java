/*
 * Fills details_down_item rows from a list of download entries, each showing the entry's title and
 * its thumbnail with rounded corners.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.DownloadListBean;

import java.util.List;

public class DetailsDownAdapter extends BaseQuickAdapter<DownloadListBean.DataBean, BaseViewHolder> {


    public DetailsDownAdapter(@Nullable List<DownloadListBean.DataBean> data) {
        super(R.layout.details_down_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadListBean.DataBean item) {
        ImageView headView = helper.getView(R.id.iv_head);
        // The thumbnail URL goes to ImageUtils with a corner value of 6, so every row's image gets
        // the same rounding.
        ImageUtils.loadImageRoundView(item.getThumb(), headView, 6);
        helper.setText(R.id.tv_name, item.getTitle());
    }

}
