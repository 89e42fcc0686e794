/*
 * A home-screen fragment that fills a banner carousel and five item lists from two POSTs to
 * "/api/supply", and can prompt for an app update. The five lists and the banner list are built
 * empty once and are later only cleared or appended to, never replaced. After each change the
 * matching adapter is notified. A swipe-to-refresh clears every list and runs both requests again.
 * Taps on rows, section headers and search controls open detail, category, download or search
 * activities.
 */
package com.dradera.taldelia.ui.ui.index.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GoUtils;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.Utils;
import com.taldelia.zgs.mylibrary.utils.WindowUtils;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.AppUpdate;
import com.dradera.taldelia.ui.ComUtils;
import com.dradera.taldelia.ui.adapter.IndexBannerAdapter;
import com.dradera.taldelia.ui.adapter.IndexTab2Adapter;
import com.dradera.taldelia.ui.adapter.IndexTab3Adapter;
import com.dradera.taldelia.ui.adapter.IndexTab4Adapter;
import com.dradera.taldelia.ui.adapter.IndexTab5Adapter;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.BannerBean;
import com.dradera.taldelia.ui.bean.IndexListBean;
import com.dradera.taldelia.ui.down.DownloadAdapter;
import com.dradera.taldelia.ui.down.OnItemClickListener;
import com.dradera.taldelia.ui.ui.details.DetailsActivity;
import com.dradera.taldelia.ui.ui.details.MovieDetialsActivity;
import com.dradera.taldelia.ui.ui.index.BlackScienceActivity;
import com.dradera.taldelia.ui.ui.index.BtGameActivity;
import com.dradera.taldelia.ui.ui.index.GameHelperActivity;
import com.dradera.taldelia.ui.ui.index.MainActivity;
import com.dradera.taldelia.ui.ui.index.MovieActivity;
import com.dradera.taldelia.ui.ui.index.PjGameActivity;
import com.dradera.taldelia.ui.ui.index.SerachActivity;
import com.dradera.taldelia.ui.ui.my.MyDownActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Tab01Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Adapter for rvHkj and the app_index_xiyouheikeji list. Unlike the other four list adapters
     * it is a DownloadAdapter.
     */
    private DownloadAdapter indexTab1Adapter;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout sw_refresh;
    @BindView(R.id.rv_hkj)
    RecyclerView rvHkj;
    @BindView(R.id.rv_bt_yx)
    RecyclerView rvBtYx;
    @BindView(R.id.rv_pj_yx)
    RecyclerView rvPjYx;
    @BindView(R.id.rv_yx_fz)
    RecyclerView rvYxFz;
    @BindView(R.id.rv_dytj)
    RecyclerView rvDytj;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.ll_tab_01)
    LinearLayout llTab01;
    @BindView(R.id.ll_tab_02)
    LinearLayout llTab02;
    @BindView(R.id.ll_tab_03)
    LinearLayout llTab03;
    @BindView(R.id.ll_tab_04)
    LinearLayout llTab04;
    @BindView(R.id.ll_tab_05)
    LinearLayout llTab05;
    @BindView(R.id.ll_list_tab1)
    LinearLayout ll_list_tab1;
    @BindView(R.id.ll_list_tab2)
    LinearLayout ll_list_tab2;
    @BindView(R.id.ll_list_tab3)
    LinearLayout ll_list_tab3;
    @BindView(R.id.ll_list_tab4)
    LinearLayout ll_list_tab4;
    @BindView(R.id.ll_list_tab5)
    LinearLayout ll_list_tab5;
    @BindView(R.id.ll_serach)
    LinearLayout ll_serach;
    /**
     * Set in initView by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private DownloadInfo downloadInfo;

    private RollPagerView viewpager;
    private ArrayList<String> bannerList;
    IndexBannerAdapter indexBannerAdapter;
    private IndexTab2Adapter indexTab2Adapter;
    private IndexTab3Adapter indexTab3Adapter;
    private IndexTab4Adapter indexTab4Adapter;
    private IndexTab5Adapter indexTab5Adapter;

    private ImageView iv_serach;

    /**
     * The five lists below are created in iniLogic and stay the same objects after that. Responses
     * append to them, onRefresh clears them, and the click handlers read them by row position.
     */
    private List<IndexListBean.DataBean.AppIndexYouxifuzhuBean> app_index_youxifuzhu;

    private List<IndexListBean.DataBean.AppIndexPojieyouxiBean> app_index_pojieyouxi;

    private List<IndexListBean.DataBean.AppIndexBtyouxiBean> app_index_btyouxi;

    private List<IndexListBean.DataBean.AppIndexXiyouheikejiBean> app_index_xiyouheikeji;

    private List<IndexListBean.DataBean.AppIndexDianyingtuijianBean> app_index_dianyingtuijian;

    /**
     * Set by getInstance and set again in initView. The banner response uses it to store ApkUrl
     * and to run the version check.
     */
    public MainActivity activity;
    private DownloadManager downloadManager;

    /**
     * Factory that hands the hosting MainActivity straight to the new fragment. initView
     * overwrites it with getActivity() once the view exists.
     */
    public static Tab01Fragment getInstance(MainActivity ac) {
        Tab01Fragment fragment = new Tab01Fragment();
        fragment.activity = ac;
        return fragment;
    }


    /**
     * Layout that holds the refresh container, the carousel, the five RecyclerViews and the header
     * and search views bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.main_fg_tab01;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // A fragment that the system recreates comes without getInstance's activity.
        activity = (MainActivity) getActivity();
        // These two views have no @BindView field, so they are looked up by id from the inflated
        // view.
        viewpager = view.findViewById(R.id.roll_viewpager);
        iv_serach = view.findViewById(R.id.iv_serach);
    }

    @Override
    protected void addViewLayout(View view) {


    }

    @Override
    protected void initData() {
        sw_refresh.setOnRefreshListener(this);
        // The spinner is shown before any request starts. It is turned off when the list request
        // answers or fails, not by the banner request.
        sw_refresh.setRefreshing(true);
        bannerList = new ArrayList<>();

        // Dot indicator for the carousel, built from two parsed ARGB colour strings.
        viewpager.setHintView(new ColorPointHintView(Utils.getContext(),
                Utils.getColorbyString("#ffff5a5a"), Utils.getColorbyString("#ffdfe3e7")));

        // Height is half the screen width, using integer division; a 1080 px wide screen gives a
        // 1080 x 540 carousel.
        viewpager.setLayoutParams(new AutoLinearLayout.LayoutParams(WindowUtils.getWidth(),
                WindowUtils.getWidth() / 2));
        // 8 dp of bottom padding under the dots, converted to pixels for this screen.
        viewpager.setHintPadding(0, 0, 0, WindowUtils.dip2px(8.0F));

        //设置播放间隔时间
        viewpager.setPlayDelay(4000);

        // The adapter is given bannerList while it is still empty. It shows pictures only after
        // the banner response appends their thumbs and notifies it.
        indexBannerAdapter = new IndexBannerAdapter(getActivity(), viewpager, bannerList);
        viewpager.setAdapter(indexBannerAdapter);

        // Starts the automatic page change, using the 4000 ms delay set above.
        viewpager.resume();
        //另外你也可设置是否让轮播View同时响应触摸事件，默认不设置是不拦截的。
        //一旦设置为true,轮播图将拦截所有事件。
        viewpager.setForbidScroll(false);
    }


    @Override
    protected void iniLogic() {
        // The lists must exist before the adapters below are built over them and before any
        // response calls addAll on them.
        app_index_xiyouheikeji = new ArrayList<>();
        app_index_btyouxi = new ArrayList<>();

        app_index_pojieyouxi = new ArrayList<>();

        app_index_youxifuzhu = new ArrayList<>();
        app_index_dianyingtuijian = new ArrayList<>();


        indexTab1Adapter = new DownloadAdapter(getActivity(), app_index_xiyouheikeji);
        indexTab2Adapter = new IndexTab2Adapter(getActivity(), app_index_btyouxi);
        indexTab3Adapter = new IndexTab3Adapter(getActivity(), app_index_pojieyouxi);
        indexTab4Adapter = new IndexTab4Adapter(getActivity(), app_index_youxifuzhu);
        indexTab5Adapter = new IndexTab5Adapter(app_index_dianyingtuijian);

        // Each list gets its own vertical LinearLayoutManager. Nested scrolling is turned off for
        // each one, so it does not take part in nested scrolling with its parent.
        rvHkj.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexTab1Adapter.updateData(0);
        rvHkj.setAdapter(indexTab1Adapter);
        rvHkj.setNestedScrollingEnabled(false);

        rvBtYx.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexTab2Adapter.updateData(0);
        rvBtYx.setAdapter(indexTab2Adapter);
        rvBtYx.setNestedScrollingEnabled(false);

        rvPjYx.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPjYx.setAdapter(indexTab3Adapter);
        rvPjYx.setNestedScrollingEnabled(false);

        rvYxFz.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvYxFz.setAdapter(indexTab4Adapter);
        rvYxFz.setNestedScrollingEnabled(false);

        rvDytj.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDytj.setAdapter(indexTab5Adapter);
        rvDytj.setNestedScrollingEnabled(false);

        // Each row click takes the item at the tapped position from its list. It passes an
        // ApkModel and the item id to DetailsActivity with request code 100. This handler sets
        // only the url on the model; the next three also set the name from the title.
        indexTab1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ApkModel model = new ApkModel();
                model.url = app_index_xiyouheikeji.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", model);
                intent.putExtra("id", app_index_xiyouheikeji.get(position).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        indexTab2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ApkModel model = new ApkModel();
                model.name = app_index_btyouxi.get(position).getTitle();
                model.url = app_index_btyouxi.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", model);
                intent.putExtra("id", app_index_btyouxi.get(position).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        indexTab3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ApkModel model = new ApkModel();
                model.name = app_index_pojieyouxi.get(position).getTitle();
                model.url = app_index_pojieyouxi.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", model);
                intent.putExtra("id", app_index_pojieyouxi.get(position).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        indexTab4Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ApkModel model = new ApkModel();
                model.name = app_index_youxifuzhu.get(position).getTitle();
                model.url = app_index_youxifuzhu.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", model);
                intent.putExtra("id", app_index_youxifuzhu.get(position).getId());
                startActivityForResult(intent, 100);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // The movie list uses BaseQuickAdapter's own listener type. It passes the whole bean as a
        // Serializable extra, so the cast succeeds at run time only if that bean class implements
        // Serializable.
        indexTab5Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MovieDetialsActivity.class);
                intent.putExtra("bean", (Serializable) app_index_dianyingtuijian.get(position));
                startActivity(intent);
            }
        });
        // The search icon and the ll_serach row in onViewClicked both open SerachActivity.
        iv_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoUtils.GoActivity(getActivity(), SerachActivity.class);
            }
        });
    }

    /**
     * Every adapter is notified on each resume, so rows redraw when the user comes back, for
     * example from DetailsActivity or MyDownActivity, even if no list changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        indexTab1Adapter.notifyDataSetChanged();
        indexTab2Adapter.notifyDataSetChanged();
        indexTab3Adapter.notifyDataSetChanged();
        indexTab4Adapter.notifyDataSetChanged();
        indexTab5Adapter.notifyDataSetChanged();
    }

    @Override
    protected void httpRequest() {
        // First request, sent without a waiting dialog, asks for the carousel items together with
        // app_url and app_version.
        HashMap<String, String> map = new HashMap<>();
        map.put("val", "app_index_huandengpian-1-3,app_url,app_version");
        RtHttp.with(getActivity()).setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/supply", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String response) {
                        BannerBean bean = GsonUtil.GsonToBean(response, BannerBean.class);
                        // Appends one thumb per carousel entry. On a refresh, onRefresh has
                        // already emptied bannerList, so old pictures are not kept.
                        for (int i = 0; i < bean.getData().getApp_index_huandengpian().size(); i++) {
                            bannerList.add(bean.getData().getApp_index_huandengpian().get(i).getThumb());
                        }
                        indexBannerAdapter.notifyDataSetChanged();
                        // Stores the download url on the host activity for the update dialog.
                        activity.ApkUrl = bean.getData().getApp_url();
                        // 版本号
                        if(bean.getData().getApp_version()!=0) {
                            if(ComUtils.CheckVersion(activity,bean.getData().getApp_version())){
                                AppUpdate.getAppUpdate(activity).showUpdateDialog(activity);
                            }
                        }
                    }
                });
        // Second request, sent with a waiting dialog, asks for all five lists in one call. Its
        // answer is the one that stops the spinner.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("val", "app_index_xiyouheikeji-1-6,app_index_btyouxi-1-6,app_index_pojieyouxi-1-6,app_index_youxifuzhu-1-6,app_index_dianyingtuijian-1-6");
        RtHttp.with(getActivity()).setShowWaitingDialog(true)
                .setObservable(MobileApi.postMap("/api/supply", map1))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String response) {
                        // The spinner is stopped before parsing, so it is off even if parsing
                        // below throws; an answer that comes after the views were unbound has
                        // no spinner to stop.
                        if (sw_refresh != null) {
                            sw_refresh.setRefreshing(false);
                        }
                        IndexListBean bean = GsonUtil.GsonToBean(response, IndexListBean.class);
                        // addAll appends to what each list already holds. The lists start empty
                        // only because iniLogic or onRefresh cleared them first. A section missing
                        // from the response would make addAll throw a NullPointerException.
                        app_index_xiyouheikeji.addAll(bean.getData().getApp_index_xiyouheikeji());
                        app_index_btyouxi.addAll(bean.getData().getApp_index_btyouxi());
                        app_index_pojieyouxi.addAll(bean.getData().getApp_index_pojieyouxi());
                        app_index_youxifuzhu.addAll(bean.getData().getApp_index_youxifuzhu());
                        app_index_dianyingtuijian.addAll(bean.getData().getApp_index_dianyingtuijian());
                        // All five adapters are notified after all five lists are filled, so each
                        // RecyclerView redraws with its new rows.
                        indexTab1Adapter.notifyDataSetChanged();
                        indexTab2Adapter.notifyDataSetChanged();
                        indexTab3Adapter.notifyDataSetChanged();
                        indexTab4Adapter.notifyDataSetChanged();
                        indexTab5Adapter.notifyDataSetChanged();
                    }

                    // On failure the lists keep whatever they held; after a refresh that means
                    // empty sections. The null check covers a failure that arrives after the views
                    // were unbound.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (sw_refresh != null) {
                            sw_refresh.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * ButterKnife's unbind sets the bound view fields back to null. That is why the request
     * callbacks check sw_refresh before using it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Each category has two clickable views, a top tab and a list header, and both open the same
     * category activity. iv_down opens the download list.
     */
    @OnClick({R.id.iv_down, R.id.ll_tab_01, R.id.ll_tab_02, R.id.ll_tab_03,
            R.id.ll_tab_04, R.id.ll_tab_05, R.id.ll_list_tab1, R.id.ll_list_tab2,
            R.id.ll_list_tab3, R.id.ll_list_tab4, R.id.ll_list_tab5, R.id.ll_serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_down:
                GoUtils.GoActivity(getActivity(), MyDownActivity.class);
                break;
            case R.id.ll_tab_01:
            case R.id.ll_list_tab1:
                GoUtils.GoActivity(getActivity(), BlackScienceActivity.class);
                break;
            case R.id.ll_tab_02:
            case R.id.ll_list_tab2:
                GoUtils.GoActivity(getActivity(), BtGameActivity.class);
                break;
            case R.id.ll_tab_03:
            case R.id.ll_list_tab3:
                GoUtils.GoActivity(getActivity(), PjGameActivity.class);
                break;
            case R.id.ll_tab_04:
            case R.id.ll_list_tab4:
                GoUtils.GoActivity(getActivity(), GameHelperActivity.class);
                break;
            case R.id.ll_tab_05:
            case R.id.ll_list_tab5:
                GoUtils.GoActivity(getActivity(), MovieActivity.class);
                break;
            case R.id.ll_serach:
                GoUtils.GoActivity(getActivity(), SerachActivity.class);
                break;
        }
    }

    /**
     * Called by SwipeRefreshLayout after a pull-down, which has already shown its own spinner.
     * httpRequest's list callbacks are the ones that turn it off.
     */
    @Override
    public void onRefresh() {
        // Every list is cleared before re-requesting, because httpRequest only appends. The
        // adapters are told at once, so no old row stays on screen to be tapped.
        bannerList.clear();
        app_index_xiyouheikeji.clear();
        app_index_btyouxi.clear();

        app_index_pojieyouxi.clear();

        app_index_youxifuzhu.clear();
        app_index_dianyingtuijian.clear();
        // The banner adapter is told at once too, so the carousel empties until the banner
        // response refills bannerList.
        indexBannerAdapter.notifyDataSetChanged();
        indexTab1Adapter.notifyDataSetChanged();
        indexTab2Adapter.notifyDataSetChanged();
        indexTab3Adapter.notifyDataSetChanged();
        indexTab4Adapter.notifyDataSetChanged();
        indexTab5Adapter.notifyDataSetChanged();
        // Sends both requests again. The banner response can run the update check and show the
        // update dialog again on every refresh.
        httpRequest();
    }
}
