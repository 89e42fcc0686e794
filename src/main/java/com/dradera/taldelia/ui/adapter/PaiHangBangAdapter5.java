/*
 * Download rows for AppXinpindanjiBean items in index_tab02_item, each driving the task keyed by
 * its app URL.
 */
package com.dradera.taldelia.ui.adapter;

import android.content.Context;

import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.PaiHangBang5Bean;

import java.util.List;

public class PaiHangBangAdapter5 extends DownloadRowAdapter<PaiHangBang5Bean.DataBean.AppXinpindanjiBean> {

    public PaiHangBangAdapter5(Context context, List<PaiHangBang5Bean.DataBean.AppXinpindanjiBean> list) {
        super(context, list, R.layout.index_tab02_item);
    }

    @Override
    protected String getApp(PaiHangBang5Bean.DataBean.AppXinpindanjiBean item) {
        return item.getApp();
    }

    @Override
    protected void bindItem(ViewHolder holder, PaiHangBang5Bean.DataBean.AppXinpindanjiBean item) {
        // Label "RPG" with size "35" gives "RPG | 35M", and the formatted time goes to tv_time.
        setRow(holder, item.getTitle(), item.getContent(), item.getLabel() + " | " + item.getApp_size() + "M",
                item.getBt_time_format(), item.getThumb());
    }
}
