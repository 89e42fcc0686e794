/*
 * Shows a list of apps in a RecyclerView, each row with a download button backed by an OkDownload
 * task keyed by the app's URL. onBindViewHolder reuses the task for that URL or creates and saves
 * a new one. It then registers a row listener whose tag links progress callbacks to the holder now
 * showing that task. The holder's bind fills the texts and picks a first label from the APK file
 * on disk, and refresh then sets the label and bar from the task status. unRegister removes
 * listeners by rebuilding the same type-prefixed tags, so type must match the one used while
 * binding.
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
import com.dradera.taldelia.ui.bean.PaiHangBangBean;
import com.dradera.taldelia.ui.down.ApkUtils;
import com.dradera.taldelia.ui.down.LogDownloadListener;
import com.dradera.taldelia.ui.down.OnItemClickListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class PaiHangBangAdapter extends RecyclerView.Adapter<PaiHangBangAdapter.ViewHolder> {

    /**
     * These values pick which saved tasks updateData restores, and the current one prefixes every
     * listener tag through createTag.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;
    /**
     * bind looks in this folder for "<title>.apk" to choose the first button label.
     */
    private final String FILEPATH = FileUtil.getRootPath().getAbsolutePath() + "/LiQi_nohttp_utils/DownloadFile";
    /**
     * Starts at 0 (TYPE_ALL) until updateData is called, so early tags look like "0_<progress
     * tag>".
     */
    private int type;
    private String packageName;
    private Context context;
    List<PaiHangBangBean.DataBean.AppAllBean> list;
    private LayoutInflater inflater;
    /**
     * Percent format with at least two decimals, e.g. a fraction of 0.4567 is shown as 45.67%.
     */
    private NumberFormat numberFormat;
    private List<DownloadTask> values;
    private OnItemClickListener mClickListener;
    /**
     * Holds the task last resolved in onBindViewHolder; each holder keeps its own copy through
     * setTask, and the click handler reads the holder's copy.
     */
    DownloadTask task;

    public PaiHangBangAdapter(Context context, List<PaiHangBangBean.DataBean.AppAllBean> list) {
        this.context = context;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    /**
     * TYPE_ALL restores every saved task, TYPE_FINISH the finished ones and TYPE_ING those still
     * downloading; any other value changes only the tag prefix, and the adapter is not notified.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL)values = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH)values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING)values = OkDownload.restore(DownloadManager.getInstance().getDownloading());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.index_tab01_item, parent, false);
        // The holder gets the listener current at creation time.
        return new ViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (list.size() > 0) {
            ApkModel model = new ApkModel();
            model.url = list.get(position).getApp();
            // Tasks are looked up by URL, so rows with the same URL share one task and one
            // progress.
            if (OkDownload.getInstance().hasTask(model.url)) {
                task = OkDownload.getInstance().getTask(model.url);
            } else {
                GetRequest<File> request = OkGo.<File>get(model.url)//
                        .headers("aaa", "111")//
                        .params("bbb", "222");
                // A new task is saved with the ApkModel as extra1; bind fills the row only when
                // extra1 is non-null.
                task = OkDownload.request(model.url, request)//
                        .priority(0)
                        .extra1(model)
                        .save()
                        .register(new LogDownloadListener());
            }

            // The tag joins type and the task's progress tag, e.g. type 2 and tag "u" give "2_u";
            // the holder stores the same tag so onProgress can match it.
            String tag = createTag(task);
            task.register(new ListDownloadListener(tag, holder))
                    .register(new LogDownloadListener());
            holder.setTag(tag);
            // The task must be set before bind, which reads task.progress.extra1.
            holder.setTask(task);
            holder.bind(position);
            // Runs after bind so the status-based label replaces the file-based one.
            holder.refresh(task.progress);
        }
    }

    /**
     * 退出当前界面，必须要执行，这是解除注册的必要代码
     */
    public void unRegister() {
        // Walks every task OkDownload holds, not only visible rows, and removes the listener
        // registered under the tag built from the current type.
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * tv_down is both the action button and the status or percent label.
         */
        TextView tv_name, tv_content, tv_down,tv_rangesize,tv_all_count,tv_tag;
        ImageView iv_head;
        ProgressBar pbProgress;
        LinearLayout tv_info,ll_down_wxz,ll_down_xzz;
        /**
         * Replaced on each rebind; a listener whose tag no longer matches leaves this row alone.
         */
        private String tag;
        private DownloadTask task;

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            // Sets the adapter's own mClickListener, the field onClick reads.
            mClickListener = listener;
            view.setOnClickListener(this);
            tv_info = view.findViewById(R.id.tv_info);
            ll_down_wxz = view.findViewById(R.id.ll_down_wxz);
            ll_down_xzz = view.findViewById(R.id.ll_down_xzz);
            tv_rangesize = view.findViewById(R.id.tv_rangesize);
            tv_all_count = view.findViewById(R.id.tv_all_count);
            tv_down = view.findViewById(R.id.tv_down);
            tv_name = view.findViewById(R.id.tv_name);
            tv_content = view.findViewById(R.id.tv_content);
            iv_head = view.findViewById(R.id.iv_head);
            pbProgress = view.findViewById(R.id.pb);
            tv_tag = view.findViewById(R.id.tv_tag);
        }

        public void bind(final int i) {
            final ApkModel apkModel = (ApkModel) task.progress.extra1;
            if (apkModel != null) {
                // If FILEPATH/<title>.apk exists, its package name is read and the label is "打开"
                // when installed, else "安装"; with no file it is "下载".
                if (DownUtils.fileIsExists(FILEPATH + "/" + list.get(i).getTitle() + ".apk")){
                    packageName = DownUtils.getApkPackageName(context, FILEPATH + "/" + list.get(i).getTitle() + ".apk");
                    if (DownUtils.isApkInstalled(context,packageName))tv_down.setText("打开");
                    else tv_down.setText("安装");
                }else tv_down.setText("下载");
                tv_tag.setText(list.get(i).getLabel()+" | 评分:"+list.get(i).getScore());
                tv_name.setText(list.get(i).getTitle());
                // Content is parsed as HTML before display.
                tv_content.setText(Html.fromHtml(list.get(i).getContent()));
                ImageUtils.loadImageRoundView(list.get(i).getThumb(),iv_head,6);
                //点击添加任务，下载过程中会回调ListDownloadListener#onProgress()
                tv_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NONE, PAUSE and ERROR start the task, LOADING pauses it, FINISH opens or
                        // installs, and WAITING does nothing.
                        Progress progress = task.progress;
                        switch (progress.status) {
                            case Progress.NONE:
                                task.start();
                                break;
                            case Progress.PAUSE:
                                task.start();
                                break;
                            case Progress.LOADING:
                                task.pause();
                                break;
                            case Progress.ERROR:
                                task.start();
                                break;
                            case Progress.FINISH:
                                // With no file path, the file name goes to openAPK; with a path,
                                // ApkUtils.isAvailable chooses between opening by the package name
                                // read from the file and installing.
                                if (task.progress.filePath == null) {
                                    DownUtils.openAPK((Activity) context, task.progress.fileName);
                                } else if (ApkUtils.isAvailable(context, new File(task.progress.filePath))) {
                                    DownUtils.openAPK((Activity) context, DownUtils.getApkPackageName(context, task.progress.filePath));
                                }else {
                                    DownUtils.installAPK((Activity) context,task.progress.filePath);
                                }
                                break;
                            case Progress.WAITING:
                                break;
                        }
                        // Updates the label at once from the same Progress object, without waiting
                        // for a callback.
                        refresh(progress);
                    }
                });
            }
        }

        /**
         * Sets the label from the status and the bar on a 0–10000 scale, e.g. fraction 0.4567
         * gives 4567.
         */
        public void refresh(Progress progress) {
            // This percent text stays only for a status not handled by the switch.
            tv_down.setText(numberFormat.format(progress.fraction));
            switch (progress.status) {
                case Progress.NONE:
                    tv_down.setText("下载");
                    break;
                case Progress.PAUSE:
                    tv_down.setText("继续");
                    break;
                case Progress.LOADING:
                    tv_down.setText(numberFormat.format(progress.fraction));
                    break;
                case Progress.ERROR:
                    tv_down.setText("出错");
                    break;
                case Progress.FINISH:
                    // Uses the same test as the FINISH click branch, so "打开" and "安装" match what a
                    // click will do.
                    if (progress.filePath == null || ApkUtils.isAvailable(context, new File(progress.filePath))){
                        tv_down.setText("打开");
                    }else {
                        tv_down.setText("安装");
                    }
                    break;
                case Progress.WAITING:
                    tv_down.setText("等待");
                    break;
            }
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
            // A listener must have been set, through the constructor or setOnItemClickListener.
            mClickListener.onItemClick(view, this.getPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        // Holders read this field when clicked, so a new listener applies to rows already created.
        this.mClickListener = mClickListener;
    }


    /**
     * One listener per bind, tied to the holder that was bound with it.
     */
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onProgress(Progress progress) {
            // After the holder is rebound to another item its tag changes, so callbacks from the
            // old task stop updating it.
            if (tag == holder.getTag()) holder.refresh(progress); //因为实体是复用的，同一个实体可能对应不同的item
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            // An error only prints the stack trace; the row is not refreshed here.
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Shows the saved path, then reloads the task list for the current type without
            // notifying the adapter.
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            updateData(type);
        }

        /**
         * Remove and start trigger nothing here; the row changes only through onProgress and the
         * click-time refresh.
         */
        @Override
        public void onRemove(Progress progress) {

        }

        @Override
        public void onStart(Progress progress) {

        }
    }
}
