/*
 * Shows a ranking screen with three fixed header slots and a RecyclerView of further entries below
 * them, all filled from one POST to /api/supply. initView creates list and paiHangBangAdapter,
 * which onResume, initData and iniLogic then use, so it has to run before them. The parsed
 * response is kept in paiHangBangBean: the three header click handlers read from it, and the row
 * click handler reads from list. Every click opens DetailsActivity with an ApkModel whose url is
 * the entry's app value, plus the entry id. ButterKnife binds the header image and title fields in
 * onCreateView and clears them in onDestroyView.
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
import com.dradera.taldelia.ui.adapter.PaiHangBangAdapter2;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.PaihangBang2Bean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Tab03ChildFragemnt2 extends BaseFragment {
    private RecyclerView rv;
    private PaiHangBangAdapter2 paiHangBangAdapter;
    /**
     * Rows drawn by the adapter. It starts empty, and each response appends its
     * app_changxiaowangyou entries to it rather than replacing them.
     */
    private ArrayList<PaihangBang2Bean.DataBean.AppChangxiaowangyouBean> list;
    /**
     * Null until the first response is parsed. The header click handlers return early while it is
     * null.
     */
    private PaihangBang2Bean paiHangBangBean;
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
     * Header tap targets, looked up by id in initView rather than bound by ButterKnife, so unbind
     * does not null them.
     */
    RelativeLayout rl_01, rl_02, rl_03;
    /**
     * Returned by ButterKnife.bind in onCreateView. onDestroyView unbinds through it, and a second
     * unbind throws IllegalStateException.
     */
    Unbinder unbinder;

    public Tab03ChildFragemnt2() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tab03_child_fg;
    }

    @Override
    protected void addViewLayout(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds all rows on every resume, including on return from DetailsActivity.
        // paiHangBangAdapter must already exist from initView, or this throws
        // NullPointerException.
        paiHangBangAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        list = new ArrayList<>();
        rl_01 = view.findViewById(R.id.rl_01);
        rl_02 = view.findViewById(R.id.rl_02);
        rl_03 = view.findViewById(R.id.rl_03);
        // The adapter gets list before any data exists, so it starts with no rows. Later additions
        // reach the screen through notifyDataSetChanged.
        paiHangBangAdapter = new PaiHangBangAdapter2(getActivity(), list);
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(paiHangBangAdapter);
        // Turns off the RecyclerView's own nested scrolling, so it does not dispatch nested scroll
        // events to an enclosing scrolling parent.
        rv.setNestedScrollingEnabled(false);

        // rl_02 opens entry 0, the same index whose thumb and title onMyNext puts into ivTb2 and
        // tvTitle2.
        rl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to open before the response, or when it has no entry for this slot.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().size() <= 0) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(0).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(0).getId());

                // All four launches use request code 100, so a result alone cannot tell which slot
                // or row opened DetailsActivity.
                startActivityForResult(intent, 100);
            }
        });

        // rl_01 opens entry 1, matching ivTb and tvTitle. size() <= 1 rejects lists too short for
        // get(1): with two entries rl_01 opens, but rl_03 returns.
        rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().size() <= 1) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(1).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(1).getId());

                startActivityForResult(intent, 100);
            }
        });

        // rl_03 needs at least three entries for index 2, the entry shown in ivTb3 and tvTitle3.
        rl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().size() <= 2) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(2).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(2).getId());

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
                // position indexes list, the same list the adapter was built with, so rows and
                // entries share order.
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
        // Each value is a key name joined to "-1-" and a number, for example
        // "app_changxiaowangyou-1-10". The parsed bean exposes a list named after each key.
        map.put("val", "app_paihangbang_changxiaowangyou_tuijian" + "-1-" + 3);
        map.put("aps", "app_changxiaowangyou" + "-1-" + 10);
        RtHttp.with(getActivity()).setShowWaitingDialog(false).setObservable(MobileApi.postMap("/api/supply", map)).subscriber(new ApiSubscriber() {
            @Override
            public void onMyNext(String result) {
                // Replaces the stored bean on every response, so the header click handlers use
                // this response even when the header views are not refreshed. With two entries,
                // tapping rl_02 opens the new entry 0 while the header keeps its earlier content.
                paiHangBangBean = GsonUtil.GsonToBean(result, PaihangBang2Bean.class);
                // The header is filled only when exactly three recommended entries come back while
                // the views are bound. Any other count leaves the header views as they were.
                if (tvTitle != null && paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().size() == 3) {
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(0).getThumb(), ivTb2, 8);
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(1).getThumb(), ivTb, 8);
                    ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(2).getThumb(), ivTb3, 8);
                    tvTitle2.setText(paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(0).getTitle());
                    tvTitle.setText(paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(1).getTitle());
                    tvTitle3.setText(paiHangBangBean.getData().getApp_paihangbang_changxiaowangyou_tuijian().get(2).getTitle());
                }
                // Appends rather than replaces, so if onMyNext ran twice, rows from both responses
                // would show.
                list.addAll(paiHangBangBean.getData().getApp_changxiaowangyou());
                paiHangBangAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has produced the view. The six header fields are
        // null before this and again after onDestroyView, and the tvTitle null check in onMyNext
        // relies on that.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the header fields. A response that arrives later skips the header because
        // tvTitle is null, but it still appends to list.
        unbinder.unbind();
    }
}
