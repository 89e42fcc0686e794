/*
 * Shows search results in a RecyclerView, with each row tied to an OkDownload task keyed by the
 * row's app URL. When a row is bound, the adapter reuses that task or creates and saves a new one.
 * It then registers a row listener under a tag built from the current type and the task's own tag.
 * Progress callbacks and button taps both go through ViewHolder.refresh, which maps the task
 * status to the button label and progress bar. The type set by updateData feeds createTag, so
 * unRegister only removes listeners whose tags were built with the same type.
 */
package com.dradera.taldelia.ui.down;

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
import com.dradera.taldelia.ui.bean.SerachBean;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class SerachDownloadAdapter extends RecyclerView.Adapter<SerachDownloadAdapter.ViewHolder> {
    /**
     * Directory where bind looks for an already downloaded "<title>.apk" for each row.
     */
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/LiQi_nohttp_utils/DownloadFile";
    private LayoutInflater inflater;
    /**
     * List selectors for updateData. The chosen value also prefixes every listener tag.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    private OnItemClickListener mClickListener;
    private List<DownloadTask> values;
    private  Context context;
    private   NumberFormat numberFormat;
    private int type;
    /**
     * Task of the most recently bound row. It is overwritten on every onBindViewHolder, so each
     * ViewHolder keeps its own copy through setTask.
     */
    DownloadTask task;
    List<SerachBean.ListBean> list;
    private String packageName;

    public SerachDownloadAdapter(Context context, List<SerachBean.ListBean> list) {
        this.context = context;
        // The percent instance multiplies by 100, and two minimum fraction digits turn a fraction
        // of 0.4567 into "45.67%".
        this.numberFormat = NumberFormat.getPercentInstance();//百分比格式,后面不足2位的用0补齐
        //设置小数位数
        numberFormat.setMinimumFractionDigits(2);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     this.list=list;
    }

    /**
     * Restores the stored tasks for the given type (all, finished or downloading) into values and
     * records the type for later tags. An unknown type leaves values unchanged but still stores
     * the type.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL) values = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH)
            values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING)
            values = OkDownload.restore(DownloadManager.getInstance().getDownloading());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.index_tab01_item, parent, false);
        return new ViewHolder(v, mClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(list.size()>0){
            ApkModel model = new ApkModel();
            model.url = list.get(position).getApp();
            // The URL is the task key, so rebinding a row or scrolling back to it reuses the
            // existing task and its progress instead of starting a new download.
            if (OkDownload.getInstance().hasTask(model.url)) {
                task = OkDownload.getInstance().getTask(model.url);
            } else {

                // A new task is built from a GET request with a fixed header and parameter. It is
                // persisted with save(), and the ApkModel stored in extra1 is what bind later
                // checks for null.
                GetRequest<File> request = OkGo.<File>get(model.url)
                        .headers("aaa", "111")
                        .params("bbb", "222");

                task = OkDownload.request(model.url, request)
                        .priority(0)
                        .extra1(model)
                        .save()
                        .register(new LogDownloadListener());
            }
            // For example, type 2 and a task tag of "abc" give "2_abc". The row listener is
            // registered under this tag, which is the same value unRegister computes to remove it.
            String tag = createTag(task);
            task.register(new ListDownloadListener(tag, holder))
                    .register(new LogDownloadListener());
            // The holder keeps the tag so ListDownloadListener can ignore callbacks after the
            // holder has been rebound to another row.
            holder.setTag(tag);
            holder.setTask(task);
            holder.bind(position);
            // refresh runs after bind, so its status-based label replaces the
            // open/install/download text that bind set from the file check.
            holder.refresh(task.progress);
        }

    }

    /**
     * 取消注册下载监听
     */
    public void unRegister() {
        // Rebuilds each tag with the current type, so this should be called before type changes or
        // listeners under the old prefix stay registered.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout tv_info;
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
        private DownloadTask task;
        private String tag;


        public ViewHolder(View itemView, OnItemClickListener mClickListener) {
            super(itemView);
            SerachDownloadAdapter.this.mClickListener = mClickListener;
            itemView.setOnClickListener(this);
            tv_info = itemView.findViewById(R.id.tv_info);
            ll_down_wxz = itemView.findViewById(R.id.ll_down_wxz);
            ll_down_xzz = itemView.findViewById(R.id.ll_down_xzz);
            tv_rangesize = itemView.findViewById(R.id.tv_rangesize);
            tv_all_count = itemView.findViewById(R.id.tv_all_count);
            tv_down = itemView.findViewById(R.id.tv_down);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_head = itemView.findViewById(R.id.iv_head);
            pbProgress = itemView.findViewById(R.id.pb);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }

        public void setTask(DownloadTask task) {
            this.task = task;

        }

        /**
         * Fills the row's title, label, score, HTML content and rounded thumbnail, and wires the
         * action button, but only when the task carries an ApkModel in extra1.
         */
        public void bind(final int position) {
            ApkModel apkModel = (ApkModel) task.progress.extra1;
            if (apkModel != null) {
                    // If "<FILEPATH>/<title>.apk" exists, the package name is read from that file
                    // to choose between "open" (installed) and "install"; otherwise the label is
                    // "download".
                    if(DownUtils.fileIsExists(FILEPATH+"/"+list.get(position).getTitle()+".apk")){
                        packageName = DownUtils.getApkPackageName(context, FILEPATH + "/" + list.get(position).getTitle() + ".apk");
                        boolean apkInstalled = DownUtils.isApkInstalled(context, packageName);
                        if(apkInstalled){
                            tv_down.setText("打开");
                        }else{
                            tv_down.setText("安装");
                        }
                    }else{
                        tv_down.setText("下载");
                    }
                tv_tag.setText(list.get(position).getLabel()+" | 评分:"+list.get(position).getScore());
                tv_name.setText(list.get(position).getTitle());
                tv_content.setText(Html.fromHtml(list.get(position).getContent()));
                ImageUtils.loadImageRoundView(list.get(position).getThumb(),iv_head,6);

                tv_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Progress progress = task.progress;
                        // NONE, PAUSE and ERROR start the task, LOADING pauses it, and WAITING
                        // does nothing. The context must be an Activity, because the FINISH branch
                        // casts it.
                        switch (progress.status) {
                            case Progress.NONE:
                                task.start();
                                break;
                            case Progress.PAUSE:
                                task.start();
                                break;
                            case Progress.WAITING:
                                break;
                            case Progress.ERROR:
                                task.start();
                                break;
                            case Progress.FINISH:
                                // With no file path, the file name is passed to openAPK. If the
                                // file passes ApkUtils.isAvailable, the app is opened by the
                                // package name read from it; otherwise the APK is installed.
                                if (task.progress.filePath == null) {
                                    DownUtils.openAPK((Activity) context, task.progress.fileName);
                                } else if (ApkUtils.isAvailable(context, new File(task.progress.filePath))) {
                                    DownUtils.openAPK((Activity) context, DownUtils.getApkPackageName(context, task.progress.filePath));
                                }else{
                                    DownUtils.installAPK((Activity) context,task.progress.filePath);
                                }
                                break;
                            case Progress.LOADING:
                                task.pause();
                                break;
                        }
                        // Redraws right away from the same Progress object; later status changes
                        // arrive through ListDownloadListener.onProgress.
                        refresh(progress);

                    }
                });
            }

        }

        public void refresh(Progress progress) {

            // Sets a percentage first, so any status not matched below still shows the fraction.
            tv_down.setText(numberFormat.format(progress.fraction));

            switch (progress.status) {
                case Progress.NONE:
                    tv_down.setText("下载");
                    break;
                case Progress.WAITING:
                    tv_down.setText("等待");
                    break;
                case Progress.LOADING:
                    tv_down.setText(numberFormat.format(progress.fraction));
                    break;
                case Progress.PAUSE:
                    tv_down.setText("继续");
                    break;
                case Progress.ERROR:
                    tv_down.setText("出错");
                    break;
                case Progress.FINISH:
                    // A missing file path counts as openable, matching the FINISH branch of the
                    // click handler.
                    if(progress.filePath == null || ApkUtils.isAvailable(context, new File(progress.filePath))){
                        tv_down.setText("打开");
                    }else{
                        tv_down.setText("安装");
                    }
                    break;
            }
            // The bar works in hundredths of a percent: a fraction of 0.4567 gives 4567 of 10000.
            pbProgress.setMax(10000);

            pbProgress.setProgress((int) (progress.fraction * 10000));
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }


        @Override
        public void onClick(View view) {
            mClickListener.onItemClick(view, getPosition());
        }
    }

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
            // The tags are compared by reference, so only the exact String created in
            // onBindViewHolder for this holder's current binding matches.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Shows the saved path, then reloads values for the current type so a finished task
            // moves between lists.
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            updateData(type);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }


    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor. The adapter keeps that
        // reference, so the caller must notify the adapter after changing it.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }


}
