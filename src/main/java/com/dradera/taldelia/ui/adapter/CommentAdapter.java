/*
 * Binds each comment record to a comment_item row, showing the commenter's circular avatar,
 * nickname, formatted time, text, reply count and a star rating. Clicks on the tv_jubao child view
 * go to the adapter's item-child click listener instead of being handled here.
 */
package com.dradera.taldelia.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.DetailsBean;
import com.dradera.taldelia.ui.widget.StarBar;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<DetailsBean.DataBean.CommentBean, BaseViewHolder> {

    public CommentAdapter(@Nullable List<DetailsBean.DataBean.CommentBean> data) {
        super(R.layout.comment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsBean.DataBean.CommentBean item) {
        ImageView headView = helper.getView(R.id.iv_head);
        StarBar starBar = helper.getView(R.id.starBar);
        // Registering the child id makes BaseQuickAdapter pass taps on tv_jubao to whatever
        // OnItemChildClickListener the host sets, along with the row position.
        helper.addOnClickListener(R.id.tv_jubao);
        ImageUtils.loadImageCircleView(item.getUser_face(), headView);
        helper.setText(R.id.tv_name, item.getUser_nickname());
        helper.setText(R.id.tv_date, item.getAddtime_format());
        helper.setText(R.id.tv_content, item.getTxt());
        // Appending an empty string turns the count into text, so the text overload of setText is
        // used and the number is never read as a string resource id.
        helper.setText(R.id.tv_hf, item.getComment_cnt() + "");
        // The rating arrives as a string, so a value such as "4.5" becomes 4.5f; a non-numeric
        // value makes parseFloat throw and the row fails to bind.
        starBar.setStarMark(Float.parseFloat(item.getNum()));
    }
}
