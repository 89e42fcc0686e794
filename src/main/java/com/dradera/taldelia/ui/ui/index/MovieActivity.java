/*
 * Shows a paged, load-more list of recommendation items on top of BaseRefreshActivity. httpUrl and
 * getValue supply the "/api/supply" path and a "val" key naming the list, page and page size of
 * 10. httpResponse parses each reply into IndexListBean, appends the items to productList and sets
 * the adapter's load-more state. baseQuickAdapterConvert fills each row with tag, title, HTML
 * content and thumbnail. A row click opens MovieDetialsActivity with that item passed as a
 * Serializable extra.
 */
package com.dradera.taldelia.ui.ui.index;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.base.BaseRefreshActivity;
import com.taldelia.zgs.mylibrary.utils.GsonUtil;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.FileUtil;
import com.dradera.taldelia.ui.bean.IndexListBean;
import com.dradera.taldelia.ui.ui.details.MovieDetialsActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//电影推荐
public class MovieActivity extends BaseRefreshActivity<IndexListBean.DataBean.AppIndexDianyingtuijianBean> {
    private IndexListBean bean;
    private Map<Integer, Boolean> map;
    private Activity context;


    private String DOWNLOAD_FILE01 = "http://gdown.baidu.com/data/wisegame/ad55fa5b91f1e006/wangzherongyao_3501260g.apk";

    private String DOWNLOAD_FILE02 = "http://haitao.nosdn3.127.net/1533804404039kaola_40020010_0_Official_Channel.apk";

    /**
     * The download folder is a fixed subpath under the directory that FileUtil.getRootPath
     * returns.
     */
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/SampleUser_nohttp_utils/DownloadFile";
    private int status = 0;
    private String packageName;


    @Override
    public String httpUrl() {
        return "/api/supply";
    }

    @Override
    public String setTitle() {
        return "电影推荐";
    }

    @Override
    public int getLayoutItemView() {
        return R.layout.index_tab05_item;
    }

    @Override
    public HashMap getValue() {
        HashMap map = new HashMap();
        // For page 2 the value is "app_index_dianyingtuijian-2-10". The trailing 10 is the page
        // size that httpResponse compares against.
        map.put("val", "app_index_dianyingtuijian" + "-" + pageIndex + "-" + 10);
        return map;
    }


    @Override
    public void httpResponse(String result) {
        bean = GsonUtil.GsonToBean(result, IndexListBean.class);
        // An empty first page shows the empty view and returns, so the load-more state is not
        // touched.
        if (pageIndex == 1 && bean.getData().getApp_index_dianyingtuijian().size() == 0) {
            View emptyView = getLayoutInflater().inflate(R.layout.lib_adapter_empty, (ViewGroup) rv.getParent(), false);
            adapter.setEmptyView(emptyView);
            return;
        }

        if (bean.getData().getApp_index_dianyingtuijian().size() > 0) {
            productList.addAll(bean.getData().getApp_index_dianyingtuijian());
            // productList holds every page loaded so far, so it is handed back to the adapter as
            // the full data set after each append.
            adapter.setNewData(productList);

            // Turns load-more off when the loaded rows do not fill the RecyclerView.
            adapter.disableLoadMoreIfNotFullPage(rv);
            // A short page marks the end. For example, 7 items calls loadMoreEnd, while exactly 10
            // calls loadMoreComplete so that another page can be requested.
            if (bean.getData().getApp_index_dianyingtuijian().size() < 10)
                adapter.loadMoreEnd();
            else
                adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }


    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void baseQuickAdapterConvert(BaseViewHolder helper, IndexListBean.DataBean.AppIndexDianyingtuijianBean item) {
        final TextView tv_title = helper.getView(R.id.tv_title);
        final TextView tv_content = helper.getView(R.id.tv_content);
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_tag = helper.getView(R.id.tv_tag);


        // With a label "A" and a score of 8, the tag reads "A | 评分8分".
        tv_tag.setText(item.getLabel() + " | 评分" + item.getScore() + "分");
        tv_title.setText(item.getName());
        // The content field holds HTML markup, so it is rendered with Html.fromHtml rather than
        // shown as raw text.
        tv_content.setText(Html.fromHtml(item.getContent()));


        ImageUtils.loadImageView(item.getThumb(), iv_head);
    }

    @Override
    public void onClick(View v) {
    }


    private void setProgress(BaseViewHolder viewHolder, int position, int progress, long size) {
        TextView status = viewHolder.getView(R.id.tv_status);
        ProgressBar progressBar = viewHolder.getView(R.id.pb);
        progressBar.setProgress(progress);
        updateProgress(status, progress, size);
    }

    /**
     * Divides size by 1024 and formats the result with two decimals. For example, 2048 becomes
     * "2.00", which is placed into the download_progress string together with the progress value.
     */
    private void updateProgress(TextView status, int progress, long size) {
        DecimalFormat df = new DecimalFormat("###0.00");
        String format = context.getString(R.string.download_progress);
        status.setText(String.format(Locale.getDefault(), format, progress, df.format((double) size / 1024)));
    }


    @Override
    protected void iniLogic() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MovieActivity.this, MovieDetialsActivity.class);
                // The click position is used directly as an index into productList, the same list
                // passed to the adapter.
                intent.putExtra("bean", (Serializable) productList.get(position));
                startActivity(intent);
            }
        });
    }
}
