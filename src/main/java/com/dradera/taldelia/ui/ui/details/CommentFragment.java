/*
 * Hosts the comment list for one app. initData reads the "bean" argument, passes it unchanged to a
 * new AllCommentFragment and places that fragment in R.id.fl. addViewLayout looks up two tab
 * labels, and defaultStatus resets both to a gray background and gray text.
 */
package com.dradera.taldelia.ui.ui.details;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.bean.DetailsBean;

public class CommentFragment extends BaseFragment {

    private TextView tv_official;
    private TextView tv_all;
    private DetailsBean.DataBean bean;
    private OfficialCommentFragment officialCommentFragment;
    private AllCommentFragment allCommentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_fg;
    }

    @Override
    protected void httpRequest() {
    }

    @Override
    protected void iniLogic() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void addViewLayout(View view) {
        tv_official = view.findViewById(R.id.tv_official);
        tv_all = view.findViewById(R.id.tv_all);
    }

    @Override
    protected void initData() {
        // Reads the same "bean" key that AllCommentFragment expects, so the parcel passes through
        // unchanged.
        bean = getArguments().getParcelable("bean");

        allCommentFragment = new AllCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        allCommentFragment.setArguments(bundle);
        replaceFragment(allCommentFragment, R.id.fl);
    }

    /**
     * Gives both tabs the round_gray2 background and text_999 color, leaving neither tab marked as
     * selected.
     */
    private void defaultStatus() {
        tv_official.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_gray2));
        tv_all.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.round_gray2));
        tv_official.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_999));
        tv_all.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_999));
    }
}
