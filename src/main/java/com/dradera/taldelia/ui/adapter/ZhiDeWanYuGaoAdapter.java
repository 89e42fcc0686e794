/*
 * A BaseQuickAdapter over preview items with no download button. Each index_tab05_item row shows
 * the name, rendered HTML content, a line with label and score, and a thumbnail.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.ZhiDeWanYuGaoBean;

import java.util.List;

/**
 * New game previews (值得玩 tab), rows as in IndexTab5Adapter.
 */
public class ZhiDeWanYuGaoAdapter extends BaseQuickAdapter<ZhiDeWanYuGaoBean.DataBean.AppZhidewanXinyouyugaoBean, BaseViewHolder> {

    public ZhiDeWanYuGaoAdapter(@Nullable List<ZhiDeWanYuGaoBean.DataBean.AppZhidewanXinyouyugaoBean> data) {
        super(R.layout.index_tab05_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhiDeWanYuGaoBean.DataBean.AppZhidewanXinyouyugaoBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        ImageView iv_head = helper.getView(R.id.iv_head);

        // Label "RPG" with score "8.5" reads "RPG | 评分8.5分".
        tv_tag.setText(item.getLabel() + " | 评分" + item.getScore() + "分");
        tv_title.setText(item.getName());
        // The content arrives as HTML and is rendered rather than shown raw.
        tv_content.setText(Html.fromHtml(item.getContent()));
        // The thumbnail goes through loadImageView, not the rounded loader that the download rows
        // use.
        ImageUtils.loadImageView(item.getThumb(), iv_head);
    }
}
