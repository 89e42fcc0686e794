// Stand-in for OkServer 2.x OkDownload (com.lzy.okserver), written for this app's callers: the
// download folder, the tasks by tag, and the executor the tasks run on.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OkDownload {

    private static OkDownload instance;

    private String folder;
    private final Map<String, DownloadTask> taskMap = new ConcurrentHashMap<>();
    private final ExecutorService threadPool = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "OkDownload");
            t.setDaemon(true);
            return t;
        }
    });

    public static synchronized OkDownload getInstance() {
        if (instance == null) instance = new OkDownload();
        return instance;
    }

    /**
     * Unlike OkServer, whose constructor also creates this folder, this stub only stores the path.
     */
    private OkDownload() {
        folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download" + File.separator;
    }

    /** Returns the task already known for the tag, else one built from the stored record or a new one. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        OkDownload okDownload = getInstance();
        synchronized (okDownload) {
            DownloadTask task = okDownload.taskMap.get(tag);
            if (task == null) {
                Progress stored = DownloadManager.getInstance().get(tag);
                task = stored != null ? new DownloadTask(stored, request) : new DownloadTask(tag, request);
                okDownload.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** Tasks for the stored records; a record whose tag already has a task gets that task. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        OkDownload okDownload = getInstance();
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (okDownload) {
            for (Progress progress : progressList) {
                DownloadTask task = okDownload.taskMap.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress, new GetRequest<File>(progress.url));
                    okDownload.taskMap.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
