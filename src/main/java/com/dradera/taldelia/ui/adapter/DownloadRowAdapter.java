/*
 * Binds each row to a download task. onBindViewHolder looks up or creates the OkDownload task for
 * the item's URL and registers a row listener under a tag of the form type + "_" + task tag, for
 * example "0_" + url for TYPE_ALL. It then stores that tag and the task in the holder. The row
 * button starts, pauses, installs or opens according to the task's status, and refresh redraws the
 * text and bar from its Progress. Because type is part of every tag, unRegister reaches only
 * listeners registered under the current type.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelia.zgs.mylibrary.utils.ImageUtils;
import com.taldelia.zgs.mylibrary.utils.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dradera.taldelia.R;
import com.dradera.taldelia.ui.DownUtils;
import com.dradera.taldelia.ui.bean.ApkModel;
import com.dradera.taldelia.ui.down.ApkUtils;
import com.dradera.taldelia.ui.down.LogDownloadListener;
import com.dradera.taldelia.ui.down.OnItemClickListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

/**
 * Common body of the download-row adapters (IndexTab2Adapter, IndexTab3Adapter,
 * PaiHangBangAdapter3/4/5): each row drives the OkDownload task keyed
 * by its item's app URL. The list is kept by reference. Subclasses give the row layout, the app
 * URL and the row texts.
 */
public abstract class DownloadRowAdapter<T> extends RecyclerView.Adapter<DownloadRowAdapter<T>.ViewHolder> {

    /**
     * Selectors for updateData: all stored tasks, finished ones, or those still loading.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;

    protected Context context;
    protected List<T> list;
    private int layoutId;
    /**
     * Set only by updateData, and stays TYPE_ALL (0) until it is called.
     */
    private int type;
    private LayoutInflater inflater;
    private NumberFormat numberFormat;
    private List<DownloadTask> values;
    private OnItemClickListener mClickListener;

    protected DownloadRowAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        // Percent format with two fraction digits: a fraction of 0.4567 prints as 45.67%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract String getApp(T item);

    protected abstract void bindItem(ViewHolder holder, T item);

    public void updateData(int type) {
        this.type = type;
        // Each branch restores the stored tasks of one category into values. Any other number
        // leaves values as it was but still changes type, and with it every tag created later.
        if (type == TYPE_ALL) values = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING) values = OkDownload.restore(DownloadManager.getInstance().getDownloading());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = list.get(position);
        String url = getApp(item);
        DownloadTask task;
        // Reuses the task the downloader already holds for this URL, so every row showing the same
        // app shares one task and its progress.
        if (OkDownload.getInstance().hasTask(url)) {
            task = OkDownload.getInstance().getTask(url);
        } else {
            ApkModel apkModel = new ApkModel();
            apkModel.url = url;
            GetRequest<File> request = OkGo.<File>get(url)
                    .headers("aaa", "111")
                    .params("bbb", "222");
            // A new task carries an ApkModel with the URL as extra1 and priority 0, and is saved;
            // it is not started here.
            task = OkDownload.request(url, request)
                    .priority(0)
                    .extra1(apkModel)
                    .save()
                    .register(new LogDownloadListener());
        }
        String tag = createTag(task);
        // The tag string is created afresh on each bind, and the same object goes to both the
        // listener and the holder.
        task.register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
        holder.tag = tag;
        holder.task = task;
        bindItem(holder, item);
        // Draws the current state at once instead of waiting for the next progress callback.
        holder.refresh(task.progress);
    }

    /** Fills the row texts; time is null for rows without tv_time (index_tab01_item). */
    protected void setRow(ViewHolder holder, String name, String content, String tag, String time, String thumb) {
        holder.tv_name.setText(name);
        holder.tv_content.setText(Html.fromHtml(content));
        holder.tv_tag.setText(tag);
        if (holder.tv_time != null) holder.tv_time.setText(time);
        // The thumbnail is loaded with rounded corners of 6.
        ImageUtils.loadImageRoundView(thumb, holder.iv_head, 6);
    }

    public void unRegister() {
        // Removes, from every task the downloader holds, the listener registered under this
        // adapter's tag for its current type.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        // The list is read by reference, so changes to it show once the adapter is notified.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * tv_time stays null in layouts without that view, which is why setRow checks it.
         */
        TextView tv_name, tv_content, tv_tag, tv_time, tv_down;
        ImageView iv_head;
        ProgressBar pbProgress;
        private DownloadTask task;
        private String tag;

        ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            tv_name = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_time = view.findViewById(R.id.tv_time);
            tv_down = view.findViewById(R.id.tv_down);
            iv_head = view.findViewById(R.id.iv_head);
            pbProgress = view.findViewById(R.id.pb);
            tv_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownClick();
                }
            });
        }

        /**
         * Pause, none and error restart the task, loading pauses it, and finish opens or installs;
         * waiting matches no case and only redraws.
         */
        private void onDownClick() {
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
                case Progress.FINISH:
                    openFinished((Activity) context, progress);
                    break;
            }
            refresh(progress);
        }

        void refresh(Progress progress) {
            tv_down.setText(statusText(context, progress, numberFormat));
            // A max of 10000 matches the two fraction digits of the text: a fraction of 0.4567
            // sets the bar to 4567.
            pbProgress.setMax(10000);
            pbProgress.setProgress((int) (progress.fraction * 10000));
        }

        @Override
        public void onClick(View v) {
            // Expects setOnItemClickListener to have been called before a row is clicked.
            mClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /** The download button's text for a task's state. */
    public static String statusText(Context context, Progress progress, NumberFormat numberFormat) {
        switch (progress.status) {
            case Progress.PAUSE:
                return "继续";
            case Progress.ERROR:
                return "出错";
            case Progress.WAITING:
                return "等待";
            case Progress.LOADING:
                return numberFormat.format(progress.fraction);
            case Progress.FINISH:
                // A finished task whose file path ApkUtils.isAvailable rejects reads "安装"; an
                // empty path or an accepted file reads "打开".
                return !StringUtils.isEmpty(progress.filePath)
                        && !ApkUtils.isAvailable(context, new File(progress.filePath)) ? "安装" : "打开";
            default:
                return "下载";
        }
    }

    /** Opens the installed package of a finished download, or installs its file. */
    public static void openFinished(Activity activity, Progress progress) {
        // After SplashActivity's tidy-up the file is gone and fileName holds the package name.
        if (StringUtils.isEmpty(progress.filePath)) {
            // With an empty path, fileName is taken as the package name to launch.
            DownUtils.openAPK(activity, progress.fileName);
        } else if (ApkUtils.isAvailable(activity, new File(progress.filePath))) {
            // When the file is accepted, the package name is read from the archive and that app is
            // launched.
            DownUtils.openAPK(activity, DownUtils.getApkPackageName(activity, progress.filePath));
        } else {
            // Otherwise the file goes to the system installer.
            DownUtils.installAPK(activity, progress.filePath);
        }
    }

    /**
     * Listener for one holder, registered under the tag from createTag.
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
            // Holders are reused: only the row that still carries this tag is refreshed.
            if (tag == holder.tag) holder.refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            // Errors are only printed here; the row shows the error status on its next refresh.
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            // Re-reads the stored tasks for the current type once a download ends; no rows are
            // notified here.
            updateData(type);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
