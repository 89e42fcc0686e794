/*
 * Inflates one details_tag_item row per string in the list; convert binds nothing, so every row
 * shows the layout exactly as inflated.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dradera.taldelia.R;

import java.util.List;

public class DetailsTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DetailsTagAdapter(@Nullable List<String> data) {
        super(R.layout.details_tag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


    }
}
