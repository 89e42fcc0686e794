/*
 * Binds app entries from the download list to RecyclerView rows, giving each entry an OkDownload
 * task keyed by its app URL. onBindViewHolder fetches the existing task or builds, saves and
 * registers a new one. It then attaches a ListDownloadListener whose progress callbacks repaint
 * the holder while the tags match. Each ViewHolder fills in the entry's text, HTML description and
 * thumbnail, and its button drives the task through start, pause, open or install by Progress
 * status. The type set by updateData is part of every listener tag, so binding and unRegister must
 * see the same type to address the same listeners.
 */
package com.dradera.taldelia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.DownUtils;
import com.dradera.taldelia.ui.FileUtil;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.bean.DownListBean;
import com.dradera.taldelia.ui.down.ApkUtils;
import com.dradera.taldelia.ui.down.LogDownloadListener;
import com.dradera.taldelia.ui.down.OnItemClickListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class MyDownAdapter extends RecyclerView.Adapter<MyDownAdapter.ViewHolder> {

    /**
     * updateData fills this from DownloadManager; neither getItemCount nor binding reads it.
     */
    private List<DownloadTask> values;//下载任务
    private OnItemClickListener mClickListener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Chooses between all, finished and in-progress records in updateData, and prefixes listener
     * tags.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    private int type;
    /**
     * Renders a fraction of 0.5 as "50.00%" because at least two fraction digits are kept.
     */
    private NumberFormat numberFormat;
    List<DownListBean.DataBean.ApplyDownloadListBean> list;
    /**
     * Holds the last task bound; ViewHolder code uses the holder's own task field, which shadows
     * this one.
     */
    DownloadTask task;
    /**
     * The per-title APK path derived from this decides whether bind first shows download, install
     * or open.
     */
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/Example_nohttp_utils/DownloadFile";
    private String packageName;

    /**
     * Keeps a reference to the caller's list; later edits to it are seen once the adapter is
     * notified.
     */
    public MyDownAdapter(Context context, List<DownListBean.DataBean.ApplyDownloadListBean> list) {
        this.context = context;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    //按类型恢复下载任务列表
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL)
            values = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH)
            values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING)
            values = OkDownload.restore(DownloadManager.getInstance().getDownloading());
    }


    @Override
    public MyDownAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.index_tab01_item, parent, false);
        return new ViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(MyDownAdapter.ViewHolder holder, int position) {
        // An empty list skips binding, though getItemCount would then be zero anyway.
        if (list.size() > 0) {
            ApkModel apkModel = new ApkModel();
            apkModel.url = list.get(position).getApp();

            // Looks up by URL because the new task below is created with the URL as its tag.
            if (OkDownload.getInstance().hasTask(apkModel.url)) {
                task = OkDownload.getInstance().getTask(apkModel.url);
            } else {
                GetRequest<File> request = OkGo.<File>get(apkModel.url)
                        .headers("aaa", "111")
                        .params("bbb", "222");

                // Priority 0 and the ApkModel in extra1 are stored with the task, and save()
                // writes it to the download database.
                task = OkDownload.request(apkModel.url, request)
                        .priority(0)
                        .extra1(apkModel)
                        .save()
                        .register(new LogDownloadListener());
            }

            //一定要自己管理好tag
            String tag = createTag(task);

            //注册一个下载监听
            task.register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());

            // bind depends on the task set just before it, and refresh runs last so the
            // status-based label replaces the file-based one.
            holder.setTag(tag);
            holder.setTask(task);
            holder.bind(position);
            holder.refresh(task.progress);
        }
    }


    //取消所有的监听
    public void unRegister() {
        // Walks every task OkDownload holds, not only those bound here, removing the listener
        // tagged for the current type.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    //一定要自己管理好tag
    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Keeps the task and tag from the latest bind so stale listeners can be told apart.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DownloadTask task;
        LinearLayout tv_info;
        RelativeLayout rl_jd;
        LinearLayout ll_down_wxz;
        LinearLayout ll_down_xzz;
        TextView tv_rangesize;
        TextView tv_all_count;
        TextView tv_down;
        TextView tv_name;
        TextView tv_content;
        ImageView iv_head;
        ProgressBar pbProgress;
        TextView tv_tag;
        /**
         * The whole row is clickable and reports its position to the adapter's listener.
         */
        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            mClickListener = listener;
            view.setOnClickListener(this);
            tv_info=view.findViewById(R.id.tv_info);
            rl_jd=view.findViewById(R.id.rl_jd);
            ll_down_wxz=view.findViewById(R.id.ll_down_wxz);
            ll_down_xzz=view.findViewById(R.id.ll_down_xzz);
            tv_rangesize=view.findViewById(R.id.tv_rangesize);
            tv_all_count=view.findViewById(R.id.tv_all_count);
            tv_down=view.findViewById(R.id.tv_down);
            tv_name=view.findViewById(R.id.tv_name);
            tv_content=view.findViewById(R.id.tv_content);
            iv_head=view.findViewById(R.id.iv_head);
            pbProgress=view.findViewById(R.id.pb);
            tv_tag=view.findViewById(R.id.tv_tag);

        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }
        private String tag;
        /**
         * Requires setTask first; a null extra1 leaves the row's text and the button's handler
         * from before.
         */
        public void bind(final int position) {
            rl_jd.setVisibility(View.GONE);
            final ApkModel apkModel = (ApkModel) task.progress.extra1;
            if (apkModel != null) {
                // If the file is present, installed status of its package picks open ("打开") over
                // install ("安装"); a missing file shows download ("下载").
                if(DownUtils.fileIsExists(FILEPATH+"/"+list.get(position).getTitle()+".apk")){
                    packageName=DownUtils.getApkPackageName(context,FILEPATH+"/"+list.get(position).getTitle()+".apk");
                    if(DownUtils.isApkInstalled(context,packageName)){
                        tv_down.setText("打开");

                    }else {
                        tv_down.setText("安装");
                    }
                }else {
                    tv_down.setText("下载");
                }
                tv_tag.setText(list.get(position).getLabel()+" | 评分:"+list.get(position).getScore());
                tv_name.setText(list.get(position).getTitle());
                tv_content.setText(Html.fromHtml(list.get(position).getContent()));
                ImageUtils.loadImageRoundView(list.get(position).getThumb(),iv_head,6);

                tv_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status is read on each tap, so a paused, unstarted or failed task starts
                        // and a running one pauses.
                        Progress progress = task.progress;
                        switch (progress.status) {
                            case Progress.PAUSE:
                            case Progress.NONE:
                            case Progress.ERROR:
                                task.start();
                                break;
                            case Progress.LOADING:
                                task.pause();
                                break;
                            // With filePath null it opens by fileName; with an available file it
                            // opens by the package name parsed from it; otherwise it installs.
                            // context must be an Activity.
                            case Progress.FINISH:
                                if (task.progress.filePath == null) {
                                    DownUtils.openAPK((Activity) context, task.progress.fileName);
                                } else if (ApkUtils.isAvailable(context, new File(task.progress.filePath))) {
                                    DownUtils.openAPK((Activity) context, DownUtils.getApkPackageName(context, task.progress.filePath));
                                } else {
                                    DownUtils.installAPK((Activity) context, task.progress.filePath);
                                }
                                break;
                        }
                        // Updates the label immediately; progress that follows comes through the
                        // registered listener.
                        refresh(progress);
                    }
                });

            }
        }
        /**
         * WAITING shows the waiting label; LOADING repeats the percent, for example 0.25 as
         * "25.00%".
         */
        public void refresh(Progress progress) {

            tv_down.setText(numberFormat.format(progress.fraction));
            switch (progress.status) {
                case Progress.NONE:
                    tv_down.setText("下载");
                    break;
                case Progress.PAUSE:
                    tv_down.setText("继续");
                    break;
                case Progress.ERROR:
                    tv_down.setText("出错");
                    break;
                case Progress.WAITING:
                    tv_down.setText("等待");
                    break;
                case Progress.LOADING:
                    tv_down.setText(numberFormat.format(progress.fraction));
                    break;
                case Progress.FINISH:
                    // A missing filePath is treated as available and shows open.
                    boolean isAvailable = progress.filePath == null || ApkUtils.isAvailable(context, new File(progress.filePath));
                    if (isAvailable) {
                        tv_down.setText("打开");
                    } else {
                        tv_down.setText("安装");
                    }
                    break;
            }
            // A fraction of 0.75 maps to 7500 out of 10000.
            pbProgress.setMax(10000);
            pbProgress.setProgress((int) (progress.fraction * 10000));
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }

        @Override
        public void onClick(View v) {
            // Needs a non-null listener captured at construction, or the tap throws.
            mClickListener.onItemClick(v, getPosition());
        }
    }


    /**
     * Created per bind and tied to a single holder through its tag.
     */
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // Reference comparison means only the exact String set on the holder by its latest
            // bind passes.
            if (tag == holder.getTag())
                holder.refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            // Only logs the stack trace when an exception is attached.
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Shows the saved file path in a short toast, then restores values for the current
            // type.
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            updateData(type);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
