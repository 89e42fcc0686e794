/*
 * Shows a ranked app list in a RecyclerView under a three-slot header, both filled from one POST
 * to /api/supply. The response is parsed into paiHangBangBean. Its featured list fills the header
 * images and titles and backs the three rl_ click areas, and its main list is appended to list,
 * which feeds the adapter. The header views are bound by ButterKnife in onCreateView and cleared
 * in onDestroyView, while rv and the rl_ layouts are looked up in initView. Every tap, on the
 * header or on a row, opens DetailsActivity with an ApkModel whose url is the entry's app value,
 * plus the entry id, under request code 100.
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
import com.dradera.taldelia.ui.adapter.PaiHangBangAdapter5;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.PaiHangBang5Bean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Tab03ChildFragemnt5 extends BaseFragment {
    private RecyclerView rv;
    /**
     * Handed to the adapter in initView; the response's main list is appended here, and row clicks
     * read from it by position.
     */
    private ArrayList<PaiHangBang5Bean.DataBean.AppXinpindanjiBean> list;
    private PaiHangBangAdapter5 paiHangBangAdapter;
    /**
     * Null until the first response is parsed, so every header click handler checks it before
     * reading any entry.
     */
    private PaiHangBang5Bean paiHangBangBean;

    @Override
    protected int getLayoutId() {
        return R.layout.tab03_child_fg;
    }

    /**
     * Creates list and the adapter that initData and iniLogic use, so this has to run before
     * either of them.
     */
    @Override
    protected void initView(View v) {
        rv = v.findViewById(R.id.rv);
        list = new ArrayList<>();
        rl_01 = v.findViewById(R.id.rl_01);
        rl_02 = v.findViewById(R.id.rl_02);
        rl_03 = v.findViewById(R.id.rl_03);
        paiHangBangAdapter = new PaiHangBangAdapter5(getActivity(), list);
    }

    @Override
    protected void addViewLayout(View view) {

    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(paiHangBangAdapter);
        rv.setNestedScrollingEnabled(false);

        // Header slots map to featured entries out of order: rl_02 opens entry 0, rl_01 entry 1
        // and rl_03 entry 2. This matches the header fill in onMyNext, where entry 0 goes to
        // ivTb2/tvTitle2 and entry 1 to ivTb/tvTitle.
        rl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to open before the response, or when it has no entry for this slot.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().size() <= 0) {
                    return;
                }
                ApkModel apk = new ApkModel();
                apk.url = paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(0).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apk);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(0).getId());
                startActivityForResult(intent, 100);
            }
        });
        rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This slot reads index 1, so it needs at least two entries; with one entry the
                // size is 1 and the tap is ignored.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().size() <= 1) {
                    return;
                }
                ApkModel apk = new ApkModel();
                apk.url = paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(1).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apk);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(1).getId());
                startActivityForResult(intent, 100);
            }
        });

        rl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is read here, so fewer than three featured entries makes the tap do
                // nothing.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().size() <= 2) {
                    return;
                }
                ApkModel apk = new ApkModel();
                apk.url = paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(2).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apk);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(2).getId());
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void iniLogic() {
        // pos is used directly as an index into list, the same list the adapter was built with.
        paiHangBangAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                ApkModel apk = new ApkModel();
                apk.url = list.get(pos).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apk);
                intent.putExtra("id", list.get(pos).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    @Override
    protected void httpRequest() {
        // Two keys ask for the featured list and the main list; the response fields read in
        // onMyNext carry the same names as these values.
        HashMap<String, String> map = new HashMap<>();
        map.put("val", "app_paihangbang_xinpindanji_tuijian-1-3");
        map.put("aps", "app_xinpindanji-1-10");
        RtHttp.with(getActivity())
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {
                        paiHangBangBean = GsonUtil.GsonToBean(s, PaiHangBang5Bean.class);
                        // The header is only filled when exactly three featured entries arrive
                        // while the views are bound. Any other count leaves the header views
                        // untouched, while the list below is still appended.
                        if (tvTitle != null && paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().size() == 3) {
                            ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(0).getThumb(), ivTb2, 8);
                            ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(1).getThumb(), ivTb, 8);
                            ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(2).getThumb(), ivTb3, 8);
                            tvTitle2.setText(paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(0).getTitle());
                            tvTitle.setText(paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(1).getTitle());
                            tvTitle3.setText(paiHangBangBean.getData().getApp_paihangbang_xinpindanji_tuijian().get(2).getTitle());

                        }
                        // Appends rather than replaces, so each response adds its main list after
                        // the rows already shown.
                        list.addAll(paiHangBangBean.getData().getApp_xinpindanji());
                        paiHangBangAdapter.notifyDataSetChanged();

                    }
                });
    }

    Unbinder unbinder;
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
     * Unlike the header fields above, these are found in initView rather than by ButterKnife, so
     * unbind leaves them set.
     */
    RelativeLayout rl_01;
    RelativeLayout rl_02;
    RelativeLayout rl_03;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the annotated view fields through the generated
        // Tab03ChildFragemnt5_ViewBinding, using the view the base class inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and the tvTitle check in onMyNext relies on that
        // when a response arrives late.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on each resume, including on return from the DetailsActivity opened by
        // a tap.
        paiHangBangAdapter.notifyDataSetChanged();
    }
}
