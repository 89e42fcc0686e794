/*
 * Download rows for AppIndexBtyouxiBean items in index_tab02_item, each driving the task keyed by
 * its app URL.
 */
package com.dradera.taldelia.ui.adapter;

import android.content.Context;

import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.IndexListBean;

import java.util.List;

public class IndexTab2Adapter extends DownloadRowAdapter<IndexListBean.DataBean.AppIndexBtyouxiBean> {

    public IndexTab2Adapter(Context context, List<IndexListBean.DataBean.AppIndexBtyouxiBean> list) {
        super(context, list, R.layout.index_tab02_item);
    }

    @Override
    protected String getApp(IndexListBean.DataBean.AppIndexBtyouxiBean item) {
        return item.getApp();
    }

    @Override
    protected void bindItem(ViewHolder holder, IndexListBean.DataBean.AppIndexBtyouxiBean item) {
        // Label "RPG" with size "35" gives "RPG | 35M"; the formatted time goes to tv_time.
        setRow(holder, item.getTitle(), item.getContent(), item.getLabel() + " | " + item.getApp_size() + "M",
                item.getBt_time_format(), item.getThumb());
    }
}
