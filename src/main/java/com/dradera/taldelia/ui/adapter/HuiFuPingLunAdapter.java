/*
 * Binds reply records to huifupinglun_itme rows, showing the replier's nickname, the reply text
 * and a time formatted from the stored dateline.
 */
package com.dradera.taldelia.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.utils.DateUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.DetailsBean;

import java.util.List;

public class HuiFuPingLunAdapter extends BaseQuickAdapter<DetailsBean.DataBean.CommentBean.SubBean, BaseViewHolder> {


    public HuiFuPingLunAdapter(@Nullable List<DetailsBean.DataBean.CommentBean.SubBean> data, Activity context) {
        super(R.layout.huifupinglun_itme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsBean.DataBean.CommentBean.SubBean item) {
        helper.setText(R.id.tv_name, item.getUser_nickname());
        helper.setText(R.id.tv_content, item.getTxt());
        // The dateline is stored as a numeric string, so it is parsed to a long before DateUtils
        // formats it; a non-numeric value throws and the row fails to bind.
        helper.setText(R.id.tv_time, DateUtils.formatDataLc(Long.parseLong(item.getDateline())));
    }
}
