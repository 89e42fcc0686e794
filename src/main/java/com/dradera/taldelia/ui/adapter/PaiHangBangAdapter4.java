/*
 * Download rows for AppChangxiaodanjiBean items in index_tab02_item, each driving the task keyed
 * by its app URL.
 */
package com.dradera.taldelia.ui.adapter;

import android.content.Context;

import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.PaiHangBang4Bean;

import java.util.List;

public class PaiHangBangAdapter4 extends DownloadRowAdapter<PaiHangBang4Bean.DataBean.AppChangxiaodanjiBean> {

    public PaiHangBangAdapter4(Context context, List<PaiHangBang4Bean.DataBean.AppChangxiaodanjiBean> list) {
        super(context, list, R.layout.index_tab02_item);
    }

    @Override
    protected String getApp(PaiHangBang4Bean.DataBean.AppChangxiaodanjiBean item) {
        return item.getApp();
    }

    @Override
    protected void bindItem(ViewHolder holder, PaiHangBang4Bean.DataBean.AppChangxiaodanjiBean item) {
        // Label "RPG" with size "35" gives the tag line "RPG | 35M"; the formatted time fills
        // tv_time, which this layout has.
        setRow(holder, item.getTitle(), item.getContent(), item.getLabel() + " | " + item.getApp_size() + "M",
                item.getBt_time_format(), item.getThumb());
    }
}
