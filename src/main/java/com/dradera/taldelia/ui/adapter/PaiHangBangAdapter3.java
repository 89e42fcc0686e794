/*
 * Download rows for AppXinpinwangyouBean items in index_tab02_item, each driving the task keyed by
 * its app URL.
 */
package com.dradera.taldelia.ui.adapter;

import android.content.Context;

import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.PaiHangBang3Bean;

import java.util.List;

public class PaiHangBangAdapter3 extends DownloadRowAdapter<PaiHangBang3Bean.DataBean.AppXinpinwangyouBean> {

    public PaiHangBangAdapter3(Context context, List<PaiHangBang3Bean.DataBean.AppXinpinwangyouBean> list) {
        super(context, list, R.layout.index_tab02_item);
    }

    @Override
    protected String getApp(PaiHangBang3Bean.DataBean.AppXinpinwangyouBean item) {
        return item.getApp();
    }

    @Override
    protected void bindItem(ViewHolder holder, PaiHangBang3Bean.DataBean.AppXinpinwangyouBean item) {
        // Same texts as IndexTab2Adapter: label "RPG" with size "35" gives "RPG | 35M", and the
        // formatted time fills tv_time.
        setRow(holder, item.getTitle(), item.getContent(), item.getLabel() + " | " + item.getApp_size() + "M",
                item.getBt_time_format(), item.getThumb());
    }
}
