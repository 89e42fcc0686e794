/*
 * Defines the ranking tab as a BaseTablayoutFtagment subclass that only supplies content. It
 * appends five child pages and five tab titles in matching order, names its layout, and hides the
 * inherited llLeft view in iniLogic. setTitle returns a fixed header string, and the tab makes no
 * network request of its own.
 */
package com.dradera.taldelia.ui.ui.index.fragment;

import android.view.View;

import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.base.BaseTablayoutFtagment;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt2;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt3;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt4;
import com.dradera.taldelia.ui.ui.index.Tab03ChildFragemnt5;

import java.util.List;

/**
 * 排行
 */
public class Tab03Fragment extends BaseTablayoutFtagment {
    @Override
    protected List<BaseFragment> getFragmentList(List<BaseFragment> mFragments) {
        // Each add appends to the list passed in, and that same list is returned; the child added
        // at each position lines up with the title added at the same position in
        // getFragmentTitleList.
        mFragments.add(new Tab03ChildFragemnt());
        mFragments.add(new Tab03ChildFragemnt2());
        mFragments.add(new Tab03ChildFragemnt3());
        mFragments.add(new Tab03ChildFragemnt4());
        mFragments.add(new Tab03ChildFragemnt5());
        return mFragments;
    }

    @Override
    protected List<String> getFragmentTitleList(List<String> mTitleList) {
        mTitleList.add("总榜");
        mTitleList.add("畅销网游");
        mTitleList.add("新品网游");
        mTitleList.add("畅销单机");
        mTitleList.add("新品单机");
        return mTitleList;
    }

    @Override
    protected void iniLogic() {
        llLeft.setVisibility(View.GONE);
    }

    @Override
    protected int getTablayout() {
        return R.layout.main_fg_tab03;
    }

    @Override
    protected void httpRequest() {

    }

    @Override
    public String setTitle() {
        return "排行榜";
    }


}
