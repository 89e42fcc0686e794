/*
 * Shows one ranking screen: a header of three recommended entries above a RecyclerView list, both
 * filled from a single POST to /api/supply. The response is parsed into PaiHangBang4Bean. When the
 * first result set has exactly three entries they fill the header images and titles, and the
 * second result set is appended to the list. Tapping a header slot or a list row opens
 * DetailsActivity for that entry. The fragment keeps the last parsed response, which the header
 * click handlers read. ButterKnife binds the header views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.dradera.taldelia.ui.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.PaiHangBangAdapter4;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.PaiHangBang4Bean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Tab03ChildFragemnt4 extends BaseFragment {

    private RecyclerView rv;
    private PaiHangBangAdapter4 paiHangBangAdapter;
    /**
     * Rows of the RecyclerView. The adapter is built over this instance and the row click handler
     * indexes it by position, so rows are added to it rather than swapping in a new list.
     */
    private ArrayList<PaiHangBang4Bean.DataBean.AppChangxiaodanjiBean> list;
    /**
     * Last parsed response. It stays null until the first one arrives, and the three header click
     * handlers test for that before reading it.
     */
    private PaiHangBang4Bean paiHangBangBean;
    Unbinder unbinder;
    /**
     * ButterKnife fills these in onCreateView and sets them back to null on unbind.
     */
    @BindView(R.id.iv_tb)
    ImageView ivTb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tb2)
    ImageView ivTb2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_tb3)
    ImageView ivTb3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    /**
     * Tappable header slots. They are looked up by hand in initView rather than bound.
     */
    RelativeLayout rl_01;
    RelativeLayout rl_02;
    RelativeLayout rl_03;

    @Override
    protected void initView(View view) {
        // Creates the list and the adapter. initData, iniLogic, onResume and the response handler
        // all use them, so this must run before those.
        rv = view.findViewById(R.id.rv);
        list = new ArrayList<>();
        rl_01 = view.findViewById(R.id.rl_01);
        rl_02 = view.findViewById(R.id.rl_02);
        rl_03 = view.findViewById(R.id.rl_03);
        paiHangBangAdapter = new PaiHangBangAdapter4(getActivity(),list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows whenever the fragment resumes, for example after DetailsActivity
        // closes.
        paiHangBangAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(paiHangBangAdapter);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        rv.setNestedScrollingEnabled(false);
        // Slot mapping: rl_02 opens entry 0, rl_01 opens entry 1 and rl_03 opens entry 2. This
        // matches ivTb2, ivTb and ivTb3, which onMyNext fills from those entries.
        rl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to open before the response, or when it has no entry for this slot.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().size() <= 0) {
                    return;
                }
                // The details screen receives the entry's app value as the ApkModel url, plus its
                // id. Every launch in this class uses request code 100.
                ApkModel apkModel=new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(0).getApp();
                Intent intent=new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(0).getId());
                startActivityForResult(intent, 100);
            }
        });
        rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading index 1 needs at least two entries, so with size 1 the tap is ignored.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().size() <= 1) {
                    return;
                }
                ApkModel apkModel=new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(1).getApp();
                Intent intent=new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(1).getId());
                startActivityForResult(intent, 100);
            }
        });
        rl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 needs all three entries. For example, a response with two entries leaves
                // this slot without effect.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().size() <= 2) {
                    return;
                }
                ApkModel apkModel=new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(2).getApp();
                Intent intent=new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(2).getId());
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void iniLogic() {
        paiHangBangAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is read against this fragment's list, so it has to come from rows
                // backed by that same list.
                ApkModel apkModel=new ApkModel();
                apkModel.url = list.get(position).getApp();
                Intent intent=new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id",list.get(position).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    @Override
    protected void httpRequest() {
        // Both keys ask the same endpoint for two result sets in one call. Their names match the
        // getters that onMyNext reads from PaiHangBang4Bean.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("val", "app_paihangbang_changxiaodanji_tuijian-1-3");
        paramMap.put("aps", "app_changxiaodanji-1-10");
        RtHttp.with(getActivity()).setShowWaitingDialog(false).setObservable(MobileApi.postMap("/api/supply", paramMap)).subscriber(new ApiSubscriber() {
            @Override
            public void onMyNext(String s) {
                // Each parse replaces the previous response, so later header taps use the newest
                // data.
                paiHangBangBean = GsonUtil.GsonToBean(s, PaiHangBang4Bean.class);
                // The header is filled only when exactly three entries arrive while the views are
                // bound. Any other count leaves the header views as they were.
                if (tvTitle != null && paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().size() == 3) {
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(0).getThumb(), ivTb2, 8);
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(1).getThumb(), ivTb, 8);
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(2).getThumb(), ivTb3, 8);
                    tvTitle2.setText(paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(0).getTitle());
                    tvTitle.setText(paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(1).getTitle());
                    tvTitle3.setText(paiHangBangBean.getData().getApp_paihangbang_changxiaodanji_tuijian().get(2).getTitle());
                }
                // Rows are appended rather than replaced, so each further response adds its rows
                // after the earlier ones. This step runs even when the views are unbound, because
                // the list and adapter outlive them.
                list.addAll(paiHangBangBean.getData().getApp_changxiaodanji());
                paiHangBangAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout from getLayoutId. Binding must come after it so the @BindView
        // fields point into that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void addViewLayout(View mView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab03_child_fg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null after the base teardown. That is what makes the tvTitle
        // check in onMyNext skip responses that arrive late.
        unbinder.unbind();
    }
}
