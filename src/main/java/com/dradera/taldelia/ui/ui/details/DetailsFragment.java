/*
 * Shows one item's details: its HTML content, a horizontal strip of screenshots and a horizontal
 * list of downloads fetched from the server. The "bean" argument drives everything. initData reads
 * its content and picture URLs, and httpRequest posts its id and appends the reply into the list
 * that detailsDownAdapter shows. Tapping a screenshot opens a full-screen popup pager over a
 * dimmed window, and tapping a download opens DetailsActivity for that entry. The hooks depend on
 * order: initView binds the views before initData uses them, and initData creates the list and
 * adapters that iniLogic and httpRequest then use.
 */
package com.dradera.taldelia.ui.ui.details;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.zgs.mylibrary.base.BaseFragment;
import com.taldelia.zgs.mylibrary.http.RtHttp;
import com.taldelia.zgs.mylibrary.http.api.ApiSubscriber;
import com.taldelia.zgs.mylibrary.http.api.MobileApi;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.joe.imgscroll.MyImgScroll;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.FileUtil;
import com.dradera.taldelia.ui.adapter.DetailsDownAdapter;
import com.dradera.taldelia.ui.adapter.DetailsImgAdapter;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.DetailsBean;
import com.dradera.taldelia.ui.bean.DownloadListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailsFragment extends BaseFragment {
    private MyImgScroll myPager;
    private LinearLayout ovalLayout;
    private ArrayList<View> listViews;
    private View contentView;
    /**
     * Null while no popup is open; showPictures creates it on demand and its dismiss listener sets
     * it back to null.
     */
    private PopupWindow popupWindow;
    private RecyclerView rv_img, rv_tag, rv_down;
    private DetailsImgAdapter detailsImgAdapter;
    private DetailsDownAdapter detailsDownAdapter;

    private DetailsBean.DataBean bean;
    private String appName, packageName;
    private int status;
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/LiQi_nohttp_utils/DownloadFile";
    private String appDownPath = "";
    private boolean downStatus = true;
    /**
     * Shared with detailsDownAdapter, so rows appended by httpRequest show once the adapter is
     * notified.
     */
    private List<DownloadListBean.DataBean> list;
    /**
     * The same list backs both the thumbnail adapter and the popup pager, so both show the
     * pictures in the same order.
     */
    private List<String> imgs;
    private TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.details_fg;
    }

    @Override
    protected void initView(View view) {
        rv_img = view.findViewById(R.id.rv_img);
        rv_tag = view.findViewById(R.id.rv_tag);
        rv_down = view.findViewById(R.id.rv_down);
        tv_content = view.findViewById(R.id.tv_content);
    }

    @Override
    protected void addViewLayout(View view) {
    }

    @Override
    protected void initData() {
        // The arguments must hold a DetailsBean.DataBean under "bean"; if either is absent, the
        // next line throws a NullPointerException.
        bean = getArguments().getParcelable("bean");
        String content = bean.getContent();
        imgs = bean.getPicture();
        tv_content.setText(Html.fromHtml(content));
        list = new ArrayList<>();
        detailsImgAdapter = new DetailsImgAdapter(imgs);
        detailsDownAdapter = new DetailsDownAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_img.setLayoutManager(manager);
        rv_img.setAdapter(detailsImgAdapter);
        rv_img.setNestedScrollingEnabled(true);
        // The tag grid lays out four cells per row.
        rv_tag.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Nested scrolling is off here and in rv_down but on in rv_img, so only the screenshot
        // strip passes nested scroll events to its parent.
        rv_tag.setNestedScrollingEnabled(false);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_down.setLayoutManager(manager1);
        rv_down.setAdapter(detailsDownAdapter);
        rv_down.setNestedScrollingEnabled(false);
        // Each thumbnail tap hands its index to showPictures.
        detailsImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPictures(position);
            }
        });
    }

    /**
     * Reuses the popup while it exists, but rebuilds the pager's views on every call. Each URL in
     * imgs gets a fresh ImageView that Glide loads and that closes the popup on tap. The window is
     * dimmed to 40% before the popup shows, and the dismiss listener restores it.
     */
    public void showPictures(int position) {
        if (popupWindow == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.imgcontiner, null, false);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            // The popup is created focusable, so it takes key events and a back press closes it.
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        myPager = contentView.findViewById(R.id.myvp);
        ovalLayout = contentView.findViewById(R.id.vb);
        // A new list on each call keeps views from an earlier showing from being added twice.
        listViews = new ArrayList<>();
        for (String url : imgs) {
            final ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.vp_log, null);
            Glide.with(getContext()).load(url).into(imageView);
            listViews.add(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing runs the listener set below, which restores the window alpha and
                    // clears popupWindow.
                    popupWindow.dismiss();
                }
            });
        }
        myPager.start(getActivity(), listViews, 0, ovalLayout);
        // A transparent background lets outside touches and back presses close the popup on
        // platform versions that need a background for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置背景半透明
        android.view.WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // At 0.4 alpha the activity window shows through faintly behind the full-screen popup.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity and drops the popup so showPictures builds a new one on
                // the next tap.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                popupWindow = null;
            }
        });
    }

    private List<String> getContentData() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i <= imgs.size() - 1; i++) {
            result.add("");
        }
        return result;
    }

    @Override
    protected void iniLogic() {
        // Opens DetailsActivity for the tapped download. It passes the entry's app URL inside an
        // ApkModel under "apk" and its id under "id", with request code 100.
        detailsDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApkModel model = new ApkModel();
                model.url = list.get(position).getApp();
                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                intent.putExtra("apk", model);
                intent.putExtra("id", list.get(position).getId());
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void httpRequest() {
        // Sends the item id as val, with fixed values pi "1" and ps "6".
        HashMap<String, String> map = new HashMap<>();
        map.put("val", bean.getId());
        map.put("pi", "1");
        map.put("ps", "6");
        RtHttp.with(getActivity())
                .setShowWaitingDialog(false)
                .setObservable(MobileApi.postMap("/api/apply_download_list", map))
                .subscriber(new ApiSubscriber() {
                    @Override
                    public void onMyNext(String result) {
                        // If the reply has no data list, addAll on the next line throws a
                        // NullPointerException.
                        DownloadListBean bean = GsonUtil.GsonToBean(result, DownloadListBean.class);
                        // Rows are appended, not replaced, so a second request adds its rows after
                        // the first set.
                        list.addAll(bean.getData());
                        detailsDownAdapter.notifyDataSetChanged();
                    }
                });
    }
}
