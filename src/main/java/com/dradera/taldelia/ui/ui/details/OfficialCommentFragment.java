/*
 * Binds the RecyclerView from all_comment_fg and fills a two-entry string list in initView. The
 * remaining hooks have empty bodies.
 */
package com.dradera.taldelia.ui.ui.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfficialCommentFragment extends BaseFragment {
    private RecyclerView rv;
    private CommentAdapter commentAdapter;
    private List<String> list;

    @Override
    protected int getLayoutId() {
        return R.layout.all_comment_fg;
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        // The list is recreated on each initView call, so entries do not accumulate when the view
        // is rebuilt.
        list = new ArrayList<>();
        list.add("a");
        list.add("a");
    }

    @Override
    protected void addViewLayout(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void iniLogic() {

    }

    @Override
    protected void httpRequest() {

    }


}
