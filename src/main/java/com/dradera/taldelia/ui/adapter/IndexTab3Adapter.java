/*
 * Download rows for AppIndexPojieyouxiBean items in index_tab01_item, each driving the task keyed
 * by its app URL.
 */
package com.dradera.taldelia.ui.adapter;

import android.content.Context;

import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.IndexListBean;

import java.util.List;

public class IndexTab3Adapter extends DownloadRowAdapter<IndexListBean.DataBean.AppIndexPojieyouxiBean> {

    public IndexTab3Adapter(Context context, List<IndexListBean.DataBean.AppIndexPojieyouxiBean> list) {
        super(context, list, R.layout.index_tab01_item);
    }

    @Override
    protected String getApp(IndexListBean.DataBean.AppIndexPojieyouxiBean item) {
        return item.getApp();
    }

    @Override
    protected void bindItem(ViewHolder holder, IndexListBean.DataBean.AppIndexPojieyouxiBean item) {
        // Time is null because this layout has no tv_time; label "RPG" with score "8" gives "RPG |
        // 评分:8".
        setRow(holder, item.getName(), item.getContent(), item.getLabel() + " | 评分:" + item.getScore(),
                null, item.getThumb());
    }
}
