/*
 * Shows a tab whose title, content, icon and name views and video player are filled from the first
 * item of one server list, while a RecyclerView shows a second list. Both lists are fetched by
 * POSTs to /api/supply that differ only in their val key. initView finds views by id, initData
 * creates the shared list and starts the refresh indicator, iniLogic attaches the adapter over
 * that list, and httpRequest fills it. iniLogic and httpRequest therefore need initData to have
 * run, and initData needs sw_refresh from initView. Pull-to-refresh clears the list and reissues
 * both requests.
 */
package com.dradera.taldelia.ui.ui.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.adapter.ZhiDeWanYuGaoAdapter;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.ZhiDeWanTuiJianBean;
import com.dradera.taldelia.ui.bean.ZhiDeWanYuGaoBean;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;
import com.dradera.taldelia.ui.ui.index.SerachActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tab02Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_app_icon)
    ImageView ivAppIcon;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_xy)
    LinearLayout llXy;
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    @BindView(R.id.ll_serach)
    LinearLayout ll_serach;
    /**
     * These are set in initView from the view passed there, not by Tab02Fragment_ViewBinding, so
     * unbind never clears them.
     */
    private RecyclerView rv;
    private ImageView iv_down;
    /**
     * Shared by the adapter and the item click handler. The adapter renders this exact instance
     * and the handler indexes into it, so the list is only changed in place (addAll, clear) and
     * never replaced.
     */
    private List<ZhiDeWanYuGaoBean.DataBean.AppZhidewanXinyouyugaoBean> list;
    private ZhiDeWanYuGaoAdapter zhiDeWanYuGaoAdapter;
    private LinearLayout ll_xy;
    private LinearLayout ll_details;
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    private ZhiDeWanTuiJianBean zhiDeWanTuiJianBean;
    /**
     * Holds the Tab02Fragment_ViewBinding created in onCreateView; its unbind throws
     * IllegalStateException if called a second time.
     */
    Unbinder unbinder;
    private SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super.onCreateView; until this line the @BindView
        // fields are unset and the @OnClick handler is not wired.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the nine @BindView fields and detaches the five click listeners installed at bind
        // time.
        unbinder.unbind();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fg_tab02;
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        ll_xy = view.findViewById(R.id.ll_xy);
        ll_details = view.findViewById(R.id.ll_details);
        iv_down = view.findViewById(R.id.iv_down);
        jcVideoPlayerStandard = view.findViewById(R.id.videoplayer);
        sw_refresh = view.findViewById(R.id.sw_refresh);
    }

    @Override
    protected void addViewLayout(View view) {

    }

    @Override
    protected void initData() {
        // The refresh indicator shows from the start and is turned off when the preview request
        // answers or fails.
        sw_refresh.setOnRefreshListener(this);
        sw_refresh.setRefreshing(true);
        list = new ArrayList<>();
    }

    @Override
    protected void iniLogic() {
        // The adapter keeps the list reference, so rows change by editing list and then calling
        // notifyDataSetChanged.
        zhiDeWanYuGaoAdapter = new ZhiDeWanYuGaoAdapter(list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(zhiDeWanYuGaoAdapter);
        rv.setNestedScrollingEnabled(false);
        zhiDeWanYuGaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes list directly. For example, a tap on the third row reads
                // list.get(2) for both the app URL and the id passed on.
                ApkModel apkModel = new ApkModel();
                apkModel.url = list.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", apkModel);
                // DetailsActivity receives the ApkModel under "apk", the constant 1 under "yugao"
                // and the item id; its result comes back with request code 100.
                intent.putExtra("yugao", 1);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, 100);
            }
        });
        ll_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    protected void httpRequest() {
        // Both requests go out together without waiting for each other, so their answers may
        // arrive in either order. Each callback touches only its own views, so the order has no
        // effect.
        HashMap<String, String> map = new HashMap<>();
        map.put("val", "app_zhidewan_tuijian-1-1");
        RtHttp.with(getActivity())
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {
                        // Every value below comes from element 0 of the parsed list, so an empty
                        // list makes get(0) throw IndexOutOfBoundsException inside this callback.
                        zhiDeWanTuiJianBean = GsonUtil.GsonToBean(s, ZhiDeWanTuiJianBean.class);
                        tvTitle.setText(zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getName());
                        // Html.fromHtml turns the HTML markup in the content into styled text
                        // rather than showing the tags.
                        tvContent.setText(Html.fromHtml(zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getContent()));
                        ImageUtils.loadImageRoundView(zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getThumb(), ivAppIcon, 6);
                        tvAppName.setText(zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getTitle());
                        // The player gets the app URL, the normal (not fullscreen) layout and the
                        // title; the thumb image is loaded separately into the player's own
                        // thumbnail view.
                        jcVideoPlayerStandard.setUp(
                                zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getApp(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL
                                , zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getTitle());
                        Glide.with(getActivity()).load(zhiDeWanTuiJianBean.getData().getApp_zhidewan_tuijian().get(0).getThumb()).into(jcVideoPlayerStandard.thumbImageView);
                    }
                });
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("val", "app_zhidewan_xinyouyugao-1-2");
        RtHttp.with(getActivity())
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map1))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String s) {
                        // Only this request stops the refresh indicator. The outcome of the other
                        // request has no effect on it.
                        sw_refresh.setRefreshing(false);
                        ZhiDeWanYuGaoBean zhiDeWanYuGaoBean = GsonUtil.GsonToBean(s, ZhiDeWanYuGaoBean.class);
                        // Appends to the list; on the first load this is the empty list created in
                        // initData.
                        list.addAll(zhiDeWanYuGaoBean.getData().getApp_zhidewan_xinyouyugao());
                        zhiDeWanYuGaoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError still runs, so ApiSubscriber's own error handling is kept.
                        // Here only the indicator is turned off, and the list stays as it was.
                        super.onError(e);
                        sw_refresh.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Cleared first so the reload's addAll does not append duplicates; the adapter is told at
        // once, so no old row stays on screen to be tapped.
        list.clear();
        zhiDeWanYuGaoAdapter.notifyDataSetChanged();
        // httpRequest resends both requests, so the title, content, icon, name and player are also
        // set again from element 0 of the fresh response.
        httpRequest();
    }

    @OnClick({R.id.tv_down, R.id.ll_details, R.id.ll_xy, R.id.ll_down, R.id.ll_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_down:
                break;
            case R.id.ll_details:
                break;
            case R.id.ll_xy:
                break;
            case R.id.ll_down:
                break;
            case R.id.ll_serach:
                // A tap on the search row opens SerachActivity through GoUtils.
                GoUtils.GoActivity(getActivity(), SerachActivity.class);
                break;
        }
    }
}
