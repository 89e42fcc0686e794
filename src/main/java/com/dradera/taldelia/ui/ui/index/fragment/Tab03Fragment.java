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
        BaseFragment mTab01ChildFragemnt1 = new Tab03ChildFragemnt();
        BaseFragment mTab01ChildFragemnt2 = new Tab03ChildFragemnt2();
        BaseFragment mTab01ChildFragemnt3 = new Tab03ChildFragemnt3();
        BaseFragment mTab01ChildFragemnt4 = new Tab03ChildFragemnt4();
        BaseFragment mTab01ChildFragemnt5 = new Tab03ChildFragemnt5();
        mFragments.add(mTab01ChildFragemnt1);
        mFragments.add(mTab01ChildFragemnt2);
        mFragments.add(mTab01ChildFragemnt3);
        mFragments.add(mTab01ChildFragemnt4);
        mFragments.add(mTab01ChildFragemnt5);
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
