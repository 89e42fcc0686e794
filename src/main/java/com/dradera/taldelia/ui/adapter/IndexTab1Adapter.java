/*
 * Lists apps as rows with a name, HTML description, label and score, and one action button per
 * row. When a row is bound, the adapter checks whether that app's APK already sits in FILEPATH and
 * whether its package is installed, and sets the button to open, install or download to match. A
 * download tap starts a resumable NoHttp download into FILEPATH, swaps the row to its progress
 * layout and updates the bar and size text from the listener callbacks. When the download
 * finishes, the adapter starts the install and closes the host activity.
 */
package com.dradera.taldelia.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.liqi.nohttputils.download.NohttpDownloadUtils;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.DownUtils;
import com.dradera.taldelia.ui.FileUtil;
import com.dradera.taldelia.ui.bean.IndexListBean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexTab1Adapter extends BaseQuickAdapter<IndexListBean.DataBean.AppIndexXiyouheikejiBean, BaseViewHolder> {


    private String DOWNLOAD_FILE01 = "http://gdown.baidu.com/data/wisegame/ad55fa5b91f1e006/wangzherongyao_3501260g.apk";
    private String DOWNLOAD_FILE02 = "http://haitao.nosdn3.127.net/1533804404039kaola_40020010_0_Official_Channel.apk";

    public Activity context;
    /**
     * Starts with one true entry per index of the initial list; rows added to the list later get
     * no entry.
     */
    public Map<Integer, Boolean> map;

    /**
     * An APK is both looked up and saved as FILEPATH + "/" + name + ".apk", so the existence check
     * in convert finds the files this adapter downloads.
     */
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/LiQi_nohttp_utils/DownloadFile";

    public String packageName;
    /**
     * 1 means the APK's package is installed (open), 0 means the APK is on disk but not installed
     * (install), and 2 means no APK file exists (download).
     */
    public int status = 0;

    public IndexTab1Adapter(@Nullable List<IndexListBean.DataBean.AppIndexXiyouheikejiBean> data, Activity c) {
        super(R.layout.index_tab01_item, data);

        this.context = c;
        map = new HashMap<>();

        for (int i = 0; i < data.size(); i++) {
            map.put(i, true);
        }
    }

    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void convert(BaseViewHolder helper, final IndexListBean.DataBean.AppIndexXiyouheikejiBean item) {
        Log.d(TAG, "convert: " + item.toString());
        final String url = item.getApp();
        final LinearLayout ll_down_wxz = helper.getView(R.id.ll_down_wxz);
        final LinearLayout ll_down_xzz = helper.getView(R.id.ll_down_xzz);
        final TextView tv_rangesize = helper.getView(R.id.tv_rangesize);
        final TextView tv_all_count = helper.getView(R.id.tv_all_count);
        final TextView tv_down = helper.getView(R.id.tv_down);
        final TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);

        ImageView iv_head = helper.getView(R.id.iv_head);

        final ProgressBar progressBar = helper.getView(R.id.pb);

        TextView tv_tag = helper.getView(R.id.tv_tag);

        tv_tag.setText(item.getLabel() + " | 评分:" + item.getScore());

        tv_name.setText(item.getName());
        tv_content.setText(Html.fromHtml(item.getContent()));
        ImageUtils.loadImageRoundView(item.getThumb(), iv_head, 6);

        // Only the app's name decides the file path, so two items with the same name share one APK
        // file and one status.
        if (DownUtils.fileIsExists(FILEPATH + "/" + item.getName() + ".apk")) {
            packageName = DownUtils.getApkPackageName(context, FILEPATH + "/" + item.getName() + ".apk");
            if (DownUtils.isApkInstalled(context, packageName)) {
                tv_down.setText("打开");
                status = 1;
            } else {
                tv_down.setText("安装");
                status = 0;
            }
        } else {
            tv_down.setText("下载");
            status = 2;
        }
        // status and packageName are shared across all rows and get overwritten on every bind, so
        // this row's values are copied into finals for its click listener to use.
        final int rowStatus = status;
        final String rowPackage = packageName;

        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowStatus == 1) {
                    DownUtils.openAPK(context, rowPackage);
                    return;
                } else if (rowStatus == 0) {
                    DownUtils.installAPK(context, FILEPATH + "/" + item.getName() + ".apk");
                    return;
                }
                // Any other status, here 2, falls through to the download: the idle layout is
                // hidden, the progress layout is shown and the total size text is filled in.
                ll_down_wxz.setVisibility(View.GONE);
                ll_down_xzz.setVisibility(View.VISIBLE);
                tv_all_count.setText(item.getApp_size());
                Toast.makeText(context, item.getApp(), Toast.LENGTH_SHORT).show();

                // Range requests let an interrupted download resume, and with setDeleteOld(false)
                // a partial file is kept; the file goes to FILEPATH under the same name that
                // convert checks.
                NohttpDownloadUtils.getNohttpDownloadBuild()
                        .addDownloadParameter(item.getApp(), "/" + item.getName() + ".apk")
                        .setRange(true)
                        .setDownloadListener(new DownloadListener() {
                            @Override
                            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                                // rangeSize is what an earlier attempt already saved, so resuming
                                // 25 MB of a 100 MB file starts the bar at 25; a zero allCount
                                // gives 0 rather than dividing by zero.
                                int progress = (int) ((allCount == 0) ? 0 : rangeSize * 100 / allCount);
                                // Integer division gives whole megabytes: an allCount of 157286400
                                // bytes shows "/150MB".
                                tv_rangesize.setText("/" + Integer.parseInt(allCount / (1024*1024) + "") + "MB");
                                setProgress(url, progressBar, tv_rangesize, what, progress, 0);
                            }

                            @Override
                            public void onProgress(int what, int progress, long fileCount, long allCount) {
                                tv_rangesize.setText(Integer.parseInt((fileCount / (1024*1024)) + "") + "MB");
                                setProgress(url, progressBar, tv_rangesize, what, progress, allCount);
                            }

                            @Override
                            public void onFinish(int what, String filePath) {
                                tv_down.setText("安装");
                                // Only the shared field changes here; this row's listener keeps
                                // its captured rowStatus until the row is bound again.
                                status = 0;
                                DownUtils.installAPK(context, FILEPATH + "/" + item.getName() + ".apk");
                                context.finish();
                            }

                            @Override
                            public void onCancel(int what) {
                            }

                            @Override
                            public void onDownloadError(int what, Exception exception) {
                                ll_down_xzz.setVisibility(View.GONE);
                                ll_down_wxz.setVisibility(View.VISIBLE);
                                // The button text shows the error, but rowStatus is still 2, so
                                // another tap starts the download again.
                                tv_down.setText("出错");
                            }
                        })
                        .setDeleteOld(false)
                        .setFileFolder(FILEPATH)
                        .setReadTimeout(40).setConnectTimeout(40).setRetryCount(3)
                        .satart(context);
            }
        });
    }

    // 设置进度条
    private void setProgress(String url, ProgressBar progressBar, TextView tv_rangesize, int what, int progress, long fileSum) {
        // Each callback carries the request's what id, and it is compared with the id
        // NohttpDownloadUtils gives for this URL, so only the matching download moves this bar.
        if (what == NohttpDownloadUtils.getDownloadRequestsWhat(url)) {
            progressBar.setProgress(progress);
            updateProgress(tv_rangesize, progress, fileSum);
        }
    }

    private void updateProgress(TextView tv_progress, int progress, long fileSum) {
        DecimalFormat fnum = new DecimalFormat("###0.00");
    }
}
