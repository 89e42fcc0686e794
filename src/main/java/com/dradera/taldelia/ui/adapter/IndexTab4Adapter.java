/*
 * Binds each entry of list to a row whose button drives a download task keyed by the entry's URL.
 * onBindViewHolder reuses or creates a saved task for that URL and registers a
 * ListDownloadListener tagged with type and the task tag. It then has the ViewHolder fill the
 * texts, pick a button label and wire the button to start, pause, open or install. Download
 * callbacks reach a row only while its holder still carries the listener's tag. type stays 0 until
 * updateData sets it, and createTag folds it into every tag, so unRegister only matches listeners
 * made under the current type.
 */
package com.dradera.taldelia.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.dradera.taldelia.ui.bean.IndexListBean;
import com.dradera.taldelia.ui.down.ApkUtils;
import com.dradera.taldelia.ui.down.LogDownloadListener;
import com.dradera.taldelia.ui.down.OnItemClickListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class IndexTab4Adapter extends RecyclerView.Adapter<IndexTab4Adapter.ViewHolder> {

    /**
     * Filters for updateData, each picking which stored download records are restored into values.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ING = 2;


    /**
     * Task last handled by onBindViewHolder, shared by all rows; each ViewHolder keeps its own
     * reference through setTask.
     */
    DownloadTask task;
    private int type;

    private LayoutInflater inflater;
    /**
     * Percent format with two fraction digits, so a fraction of 0.4567 shows as 45.67%.
     */
    private NumberFormat numberFormat;
    /**
     * Filled only by updateData; row binding reads list, not values.
     */
    private List<DownloadTask> values;
    private String packageName;

    List<IndexListBean.DataBean.AppIndexYouxifuzhuBean> list;
    private Context context;
    private OnItemClickListener mClickListener;
    /**
     * Folder where bind looks for a downloaded file named after the entry's title plus .apk.
     */
    private final String FILEPATH= FileUtil.getRootPath().getAbsolutePath() + "/LiQi_nohttp_utils/DownloadFile";

    public IndexTab4Adapter(Context context,  List<IndexListBean.DataBean.AppIndexYouxifuzhuBean> list) {
        this.context = context;
        this.numberFormat = NumberFormat.getPercentInstance();
        this.numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list=list;
    }

    /**
     * Stores type for createTag and reloads values from the download database; any other number
     * leaves values unchanged.
     */
    public void updateData(int type) {
        this.type = type;
        if (type == TYPE_ALL)  values = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (type == TYPE_FINISH) values = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == TYPE_ING) values = OkDownload.restore(DownloadManager.getInstance().getDownloading());
    }



    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.index_tab04_item, parent, false);
        return new ViewHolder(itemView,mClickListener);
    }

    /**
     * An empty list binds nothing, and getItemCount is then 0 anyway. Looking the task up by URL
     * first lets a rebind reuse the existing download rather than create a second one.
     */
    @Override public void onBindViewHolder(ViewHolder holder, int position) {

        if (list.size()>0){
            ApkModel apkModel = new ApkModel();
            apkModel.url= list.get(position).getApp();
            if (OkDownload.getInstance().hasTask(apkModel.url)) {
                task = OkDownload.getInstance().getTask(apkModel.url);
            } else {
                // A new task is saved with priority 0 and the ApkModel as extra1, which bind reads
                // back and requires to be non-null.
                GetRequest<File> request = OkGo.<File>get(apkModel.url).headers("aaa", "111").params("bbb", "222");
                task = OkDownload.request(apkModel.url, request)
                        .priority(0)
                        .extra1(apkModel)
                        .save()
                        .register(new LogDownloadListener());
            }
            // The tag is type, an underscore and the task tag, for example 0_ followed by the tag.
            // The holder gets this same String object, which ListDownloadListener compares by
            // reference.
            String tag =createTag(task);
            task.register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
            holder.setTag(tag);
            holder.setTask(task);
            holder.bind(position);

            // Shows the stored progress at once; refresh always rewrites the button text, so its
            // label replaces the one bind picked.
            holder.refresh(task.progress);

        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        private String tag;
        TextView tv_down,tv_app_size,tv_lable,tv_name;
        ImageView iv_head;
        ProgressBar pbProgress;

        private DownloadTask task;


        /**
         * Writes the listener passed by onCreateViewHolder back into the adapter field, which
         * onClick reads when a row is clicked.
         */
        public ViewHolder(View itemView,OnItemClickListener mClickListener) {
            super(itemView);
            IndexTab4Adapter.this.mClickListener=mClickListener;
            itemView.setOnClickListener(this);

            tv_down=itemView.findViewById(R.id.tv_down);
            tv_app_size=itemView.findViewById(R.id.tv_app_size);
            tv_lable=itemView.findViewById(R.id.tv_lable);
            tv_name=itemView.findViewById(R.id.tv_name);
            iv_head=itemView.findViewById(R.id.iv_head);
            pbProgress=itemView.findViewById(R.id.pb);
        }


        public void setTask(DownloadTask task) {
            this.task = task;
        }


        /**
         * Needs setTask first. The label comes from the disk: open if the APK under FILEPATH is
         * installed, install if only the file exists, download otherwise.
         */
        public void bind(int position) {

            ApkModel data = (ApkModel) task.progress.extra1;
            if (data != null){



                if (DownUtils.fileIsExists(FILEPATH+"/"+list.get(position).getTitle()+".apk")){
                   packageName= DownUtils.getApkPackageName(context,FILEPATH+"/"+list.get(position).getTitle()+".apk");

                    if (DownUtils.isApkInstalled(context,packageName)){
                        tv_down.setText("打开");

                    }else {
                        tv_down.setText("安装");

                    }
                }else {
                    tv_down.setText("下载");
                }
                tv_lable.setText(list.get(position).getLabel());
                tv_app_size.setText(list.get(position).getApp_size()+"M");
                tv_name.setText(list.get(position).getName());

                ImageUtils.loadImageRoundView(list.get(position).getThumb(),iv_head,6);

                // Acts on the status at click time: none, paused or error start the task, loading
                // pauses it, finished opens or installs. Any other status only refreshes.
                tv_down.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Progress progress = task.progress;
                        switch (progress.status) {
                            case Progress.NONE:

                                task.start();
                                break;
                            case Progress.PAUSE:

                                task.start();
                                break;
                            case Progress.ERROR:

                                task.start();
                                break;
                            case Progress.LOADING:

                                task.pause();
                                break;
                            case Progress.FINISH:

                                // context must be an Activity for these casts. With no file path
                                // the file name goes to openAPK; an available file is opened by
                                // its package name, otherwise it is passed to installAPK.
                                if (task.progress.filePath == null) {
                                    DownUtils.openAPK((Activity) context, task.progress.fileName);
                                } else if (ApkUtils.isAvailable(context, new File(task.progress.filePath))) {
                                    DownUtils.openAPK((Activity) context, DownUtils.getApkPackageName(context, task.progress.filePath));
                                } else {
                                    DownUtils.installAPK(((Activity)context), task.progress.filePath);
                                }
                                break;
                        }
                        refresh(progress);
                    }
                });
            }

        }

        /**
         * Sets the label from the status, with the percent text kept for statuses not listed. The
         * bar scales fraction to 0 to 10000, so 0.25 becomes 2500.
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
                case Progress.LOADING:

                    tv_down.setText(numberFormat.format(progress.fraction));

                    break;
                case Progress.WAITING:
                    tv_down.setText("等待");

                    break;
                case Progress.FINISH:
                    // A finished task with no file path, or with an available file, shows open;
                    // otherwise it shows install.
                    if (progress.filePath == null || ApkUtils.isAvailable(context, new File(progress.filePath))) {
                        tv_down.setText("打开");

                    } else {
                        tv_down.setText("安装");

                    }
                    break;
            }

            pbProgress.setMax(10000);
            pbProgress.setProgress((int)(progress.fraction * 10000));
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
        @Override
        public void onClick(View v) {
            // Row click reports the holder's adapter position to the listener set by
            // setOnItemClickListener.
            mClickListener.onItemClick(v,getPosition());
        }
    }

    /**
     * Uses the current type, so the same task gives a different tag after updateData changes type.
     */
    private String createTag(DownloadTask task) {
        return type + "_" + task.progress.tag;
    }

    /**
     * Rebuilds each task's tag with the current type and unregisters it; listeners made under an
     * earlier type do not match and stay registered.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    /**
     * Row count comes from list, not from the restored values.
     */
    @Override public int getItemCount() {
        return list.size();
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mClickListener = listener;
    }

    /**
     * One is made per bind call and holds one holder; it draws into that holder only while the
     * holder still has its tag.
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
            // Rebinding gives the holder a new tag String, so an older listener fails this
            // reference check and stops updating that row.
            if (tag == holder.getTag()) {
                holder.refresh(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row is not refreshed here.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Shows the saved file path, then reloads values for the current type.
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            updateData(type);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

}
