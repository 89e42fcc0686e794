/*
 * Ranking tab: a single POST to "/api/supply" returns a short featured list, shown in a three-slot
 * header, and a longer list that is appended to a RecyclerView through PaiHangBangAdapter. The
 * parsed response is kept in paiHangBangBean, which the three header click handlers read later, so
 * they do nothing until it arrives. ButterKnife binds the header views in onCreateView and
 * releases them in onDestroyView. rv and the three slot containers are looked up in initView,
 * which also builds list and the adapter that initData and iniLogic then use. Every tap, on a row
 * or a slot, opens DetailsActivity with the item's app URL in an ApkModel, its id, and request
 * code 100.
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
import com.dradera.taldelia.ui.adapter.PaiHangBangAdapter;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.PaiHangBangBean;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Tab03ChildFragemnt extends BaseFragment {


    Unbinder unbinder;
    /**
     * Found by hand in initView instead of bound, so unbind leaves them in place.
     */
    RelativeLayout rl_01, rl_02, rl_03;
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
    private RecyclerView rv;
    private PaiHangBangAdapter paiHangBangAdapter;
    /**
     * Backs the adapter; the row click handler indexes it by adapter position, and each response
     * appends to it.
     */
    private ArrayList<PaiHangBangBean.DataBean.AppAllBean> list;
    private String val, aps;
    /**
     * Null until the first response, then replaced by each later one, so the slot handlers read
     * the most recent data.
     */
    private PaiHangBangBean paiHangBangBean;

    @Override
    protected void addViewLayout(View view) {

    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);

        rl_01 = view.findViewById(R.id.rl_01);
        rl_02 = view.findViewById(R.id.rl_02);
        rl_03 = view.findViewById(R.id.rl_03);


        list = new ArrayList<>();
        // Created here and not in initData, because initData attaches the adapter and iniLogic
        // registers its listener, and both need it to exist already.
        paiHangBangAdapter = new PaiHangBangAdapter(getActivity(), list);
    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(paiHangBangAdapter);
        // Turns off nested scrolling for the list, so its scroll is not passed on to a parent as
        // nested scroll events.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab03_child_fg;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible rows on each resume, e.g. after returning from DetailsActivity,
        // without fetching data again.
        paiHangBangAdapter.notifyDataSetChanged();
    }

    @Override
    protected void iniLogic() {
        paiHangBangAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ApkModel apkModel = new ApkModel();
                // Position indexes list directly, so row 0 is the first getApp_all entry of the
                // response.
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
        // Slots map to featured items out of order: rl_02 is item 0, rl_01 is item 1 and rl_03 is
        // item 2. This matches httpRequest, where ivTb2/tvTitle2 show item 0, ivTb/tvTitle item 1
        // and ivTb3/tvTitle3 item 2. These handlers read paiHangBangBean, so they do nothing until
        // a response with an item for their slot has arrived.
        rl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to open before the response, or when it has no entry for this slot.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().size() <= 0) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(0).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(0).getId());
                startActivityForResult(intent, 100);
            }
        });
        rl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot rl_01 shows item 1, so at least two featured items are needed; with only
                // one, the tap is ignored.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().size() <= 1) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(1).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(1).getId());
                startActivityForResult(intent, 100);
            }
        });
        rl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot rl_03 needs all three featured items; with two or fewer the tap is ignored.
                if (paiHangBangBean == null || paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().size() <= 2) {
                    return;
                }
                ApkModel apkModel = new ApkModel();
                apkModel.url = paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(2).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                intent.putExtra("id", paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(2).getId());
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    protected void httpRequest() {
        HashMap<String, String> map = new HashMap<>();
        // Both keys go in one request; the response carries the two lists read below,
        // getApp_paihangbang_zongbang_tuijian for the header and getApp_all for the list.
        map.put("val", "app_paihangbang_zongbang_tuijian-1-3");
        map.put("aps", "app_all-1-10");
        RtHttp.with(getActivity())
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {
                        // Stored before the header check, so the slot click handlers can still use
                        // the data when the header is not filled.
                        paiHangBangBean = GsonUtil.GsonToBean(s, PaiHangBangBean.class);
                        // The header is filled only when exactly 3 featured items arrive and the
                        // views are still bound. Otherwise the header views keep whatever the
                        // layout gives them.
                        if (tvTitle != null && paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().size() == 3) {
                            ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(0).getThumb(), ivTb2, 8);
                            ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(1).getThumb(), ivTb, 8);
                            ImageUtils.loadImageRoundView(paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(2).getThumb(), ivTb3, 8);
                            tvTitle2.setText(paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(0).getTitle());
                            tvTitle.setText(paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(1).getTitle());
                            tvTitle3.setText(paiHangBangBean.getData().getApp_paihangbang_zongbang_tuijian().get(2).getTitle());
                        }
                        // Appends without clearing, so a repeated httpRequest would list each app
                        // twice; the list is filled even when the header condition above fails.
                        list.addAll(paiHangBangBean.getData().getApp_all());
                        paiHangBangAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView attaches the @BindView fields to the view the base
        // class inflated; that same view is returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; afterwards the header fields are null until the
        // next onCreateView.
        unbinder.unbind();
    }
}
