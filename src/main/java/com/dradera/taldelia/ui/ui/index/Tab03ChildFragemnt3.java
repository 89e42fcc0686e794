/*
 * Shows a ranking screen: a header of three recommended entries above a RecyclerView of further
 * entries, filled from one POST to /api/supply. initView creates list and paiHangBangAdapter,
 * which initData, iniLogic and onResume use, so it must run first. The response is parsed into
 * paiHangBangBean, which the three header click handlers read, while row clicks read list. Each
 * click starts DetailsActivity with an ApkModel carrying the entry's app value as url, and the
 * entry id. ButterKnife binds the six header views in onCreateView and releases them in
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
import com.dradera.taldelia.ui.adapter.PaiHangBangAdapter3;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.PaiHangBang3Bean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Tab03ChildFragemnt3 extends BaseFragment {
    private RecyclerView rv;
    private PaiHangBangAdapter3 paiHangBangAdapter;
    /**
     * Backing list for the adapter. It is empty at first, and each response adds its
     * app_xinpinwangyou entries after any already present.
     */
    private ArrayList<PaiHangBang3Bean.DataBean.AppXinpinwangyouBean> list;
    /**
     * Stays null until a response is parsed. The header click guards test it before reading any
     * entry.
     */
    private PaiHangBang3Bean paiHangBangBean;
    /*上面三个*/
    @BindView(R.id.iv_tb2)
    ImageView ivTb2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_tb)
    ImageView ivTb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tb3)
    ImageView ivTb3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;

    /**
     * Found by id in initView, not bound by ButterKnife, so unbind leaves them set.
     */
    RelativeLayout rl_01, rl_02, rl_03;
    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView. Unbinding twice
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    public Tab03ChildFragemnt3() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tab03_child_fg;
    }

    @Override
    protected void addViewLayout(View view) {
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        list = new ArrayList<>();
        rl_01 = view.findViewById(R.id.rl_01);
        rl_02 = view.findViewById(R.id.rl_02);
        rl_03 = view.findViewById(R.id.rl_03);
        // Built on list while it is still empty. Rows appear only after onMyNext fills list and
        // calls notifyDataSetChanged.
        paiHangBangAdapter = new PaiHangBangAdapter3(getActivity(), list);
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(paiHangBangAdapter);
        // Disables nested scrolling on the RecyclerView, so its scrolls are not dispatched to an
        // enclosing scrolling parent.
        rv.setNestedScrollingEnabled(false);

        // rl_02 uses entry 0, the index onMyNext shows in ivTb2 and tvTitle2.
        rl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to open before the response, or when it has no entry for this slot.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().size() <= 0) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(0).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(0).getId());

                // Request code 100 is shared by all four launches, so a result cannot tell them
                // apart.
                startActivityForResult(intent, 100);
            }
        });

        // rl_01 uses entry 1, matching ivTb and tvTitle. The size() <= 1 guard lets it open only
        // when at least two entries exist.
        rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().size() <= 1) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(1).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(1).getId());

                startActivityForResult(intent, 100);
            }
        });

        // rl_03 uses entry 2 and so needs three entries. With a two-entry response it returns
        // while rl_01 and rl_02 still open.
        rl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().size() <= 2) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(2).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(2).getId());

                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void iniLogic() {
        paiHangBangAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ApkModel apkModel = new ApkModel();
                // position is an index into list, the list the adapter draws, so row order and
                // entry order agree.
                apkModel.url = list.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", list.get(position).getId());

                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    @Override
    protected void httpRequest() {
        HashMap<String, String> map = new HashMap<>();
        // Values join a key name, "-1-" and a number, for example "app_xinpinwangyou-1-10". The
        // bean's getters are named after these keys.
        map.put("val", "app_paihangbang_xinpinwangyou_tuijian" + "-1-" + 3);
        map.put("aps", "app_xinpinwangyou" + "-1-" + 10);
        RtHttp.with(getActivity()).setShowWaitingDialog(false).setObservable(MobileApi.postMap("/api/supply", map)).subscriber(new ApiSubscriber() {
            @Override
            public void onMyNext(String result) {
                // Overwrites the stored bean on every response, even when the header below is not
                // refreshed. If only two entries arrive, rl_02 opens the new entry 0 while the
                // header keeps older content.
                paiHangBangBean = GsonUtil.GsonToBean(result, PaiHangBang3Bean.class);
                // Header views change only when exactly three entries arrive while they are still
                // bound. Otherwise they keep their previous content.
                if (tvTitle != null && paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().size() == 3) {
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(0).getThumb(), ivTb2, 8);
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(1).getThumb(), ivTb, 8);
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(2).getThumb(), ivTb3, 8);
                    tvTitle2.setText(paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(0).getTitle());
                    tvTitle.setText(paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(1).getTitle());
                    tvTitle3.setText(paiHangBangBean.getData().getApp_paihangbang_xinpinwangyou_tuijian().get(2).getTitle());
                }
                // Adds to list without clearing it, so a repeated onMyNext would show rows from
                // both responses.
                list.addAll(paiHangBangBean.getData().getApp_xinpinwangyou());
                paiHangBangAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row on each resume, for instance after returning from DetailsActivity. It
        // relies on initView having created the adapter.
        paiHangBangAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The header fields are assigned only here, after the view exists, and are null again once
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a late response skips the header because tvTitle is null, but it still
        // appends to list and notifies the adapter.
        unbinder.unbind();
    }
}
