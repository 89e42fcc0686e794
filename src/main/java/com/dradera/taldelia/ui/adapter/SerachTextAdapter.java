/*
 * BaseQuickAdapter that fills each serach_text_item cell with one term from the list it is given.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.SerachHistoryBean;

import java.util.List;

/**
 * Hot search terms, one word per cell of SerachActivity's 4-column grid.
 */
public class SerachTextAdapter extends BaseQuickAdapter<SerachHistoryBean.ListBean, BaseViewHolder> {

    public SerachTextAdapter(@Nullable List<SerachHistoryBean.ListBean> data) {
        super(R.layout.serach_text_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SerachHistoryBean.ListBean item) {
        // Only getVal is shown; the cell holds no other data from the item.
        helper.setText(R.id.tv_text, item.getVal());
    }
}
