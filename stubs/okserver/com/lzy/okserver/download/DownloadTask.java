// Stand-in for OkServer 2.x DownloadTask (com.lzy.okserver.download), written for this app's
// callers: one HTTP download on OkHttp, run on OkDownload's executor, resumed with a Range header
// from the length of the partial file, its Progress saved in DownloadManager and reported to the
// registered listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.utils.IOUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private static final long NOTIFY_INTERVAL_MS = 100;
    private static final Pattern FILENAME_EXT = Pattern.compile("filename\\*\\s*=\\s*[^']*'[^']*'([^;]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename\\s*=\\s*\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    public Progress progress;

    private final GetRequest<?> request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    // Each start() and pause() moves to a new run; a loop whose run is no longer current stops.
    private int run;
    private boolean removed;
    private Call call;

    public DownloadTask(String tag, GetRequest<?> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
    }

    /** A task for a stored record; it is not running, so a WAITING or LOADING record becomes PAUSE. */
    public DownloadTask(Progress progress, GetRequest<?> request) {
        this.request = request;
        this.progress = progress;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        persist();
        return this;
    }

    /** Registering a listener whose tag is already registered replaces that listener. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    public synchronized DownloadTask start() {
        // Unlike OkServer's start(), which throws IllegalStateException when the task has not
        // first been saved and added to OkDownload, this stub starts without that check.
        if (removed || progress.status == Progress.WAITING || progress.status == Progress.LOADING) return this;
        // A FINISH record whose file is still a regular file is reported finished again, and its
        // length is not compared with totalSize. When the file is gone, this falls through and
        // downloads anew, whereas OkServer reports an error and leaves a fresh download to
        // restart().
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).isFile()) {
            postFinish(new File(progress.filePath));
            return this;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        persist();
        post(Callback.START);
        post(Callback.PROGRESS);
        final int thisRun = ++run;
        OkDownload.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                download(thisRun);
            }
        });
        return this;
    }

    public synchronized void pause() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
        run++;
        progress.status = Progress.PAUSE;
        if (call != null) call.cancel();
        persist();
        post(Callback.PROGRESS);
    }

    public DownloadTask remove(boolean deleteFile) {
        synchronized (this) {
            run++;
            removed = true;
            if (call != null) call.cancel();
            OkDownload.getInstance().removeTask(progress.tag);
            DownloadManager.getInstance().delete(progress.tag);
            if (deleteFile) IOUtils.delFileOrFolder(progress.filePath);
        }
        post(Callback.REMOVE);
        return this;
    }

    private void download(int thisRun) {
        Response response = null;
        try {
            Request.Builder builder;
            long start;
            Call thisCall;
            synchronized (this) {
                if (thisRun != run) return;
                builder = request.newRequestBuilder();
                File partial = progress.filePath == null ? null : new File(progress.filePath);
                start = partial != null && partial.isFile() ? partial.length() : 0;
                if (start > 0) builder.header("Range", "bytes=" + start + "-");
                call = thisCall = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
                progress.status = Progress.LOADING;
                persist();
            }
            post(Callback.PROGRESS);

            response = thisCall.execute();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + progress.url);
            if (response.code() != HttpURLConnection.HTTP_PARTIAL) start = 0;
            ResponseBody body = response.body();
            long length = body.contentLength();
            File file;
            synchronized (this) {
                if (thisRun != run) return;
                if (progress.filePath == null) {
                    String folder = progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder();
                    progress.fileName = fileName(response);
                    progress.filePath = new File(folder, progress.fileName).getAbsolutePath();
                }
                file = new File(progress.filePath);
                file.getParentFile().mkdirs();
                progress.currentSize = start;
                progress.totalSize = length < 0 ? -1 : start + length;
                progress.fraction = fraction();
            }

            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file, start > 0);
            try {
                byte[] buffer = new byte[8192];
                long lastNotify = System.nanoTime() / 1000000;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    synchronized (this) {
                        if (thisRun != run) return;
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        progress.fraction = fraction();
                    }
                    long now = System.nanoTime() / 1000000;
                    if (now - lastNotify >= NOTIFY_INTERVAL_MS) {
                        lastNotify = now;
                        persist();
                        post(Callback.PROGRESS);
                    }
                }
            } finally {
                out.close();
            }

            synchronized (this) {
                if (thisRun != run) return;
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.status = Progress.FINISH;
                call = null;
                persist();
            }
            postFinish(file);
        } catch (Exception e) {
            synchronized (this) {
                if (thisRun != run) return;
                progress.status = Progress.ERROR;
                progress.exception = e;
                call = null;
                persist();
            }
            post(Callback.PROGRESS);
            post(Callback.ERROR);
        } finally {
            if (response != null) response.close();
        }
    }

    private float fraction() {
        return progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
    }

    private String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        String name = null;
        if (disposition != null) {
            Matcher m = FILENAME_EXT.matcher(disposition);
            if (m.find()) {
                try {
                    name = URLDecoder.decode(m.group(1).trim(), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
                }
            }
            if (name == null) {
                m = FILENAME.matcher(disposition);
                if (m.find()) name = m.group(1).trim();
            }
        }
        if (name == null) {
            HttpUrl url = response.request().url();
            List<String> segments = url.pathSegments();
            name = segments.get(segments.size() - 1);
        }
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return name.isEmpty() ? "download_" + progress.date : name;
    }

    private synchronized void persist() {
        if (!removed) DownloadManager.getInstance().update(progress);
    }

    private enum Callback { START, PROGRESS, ERROR, REMOVE }

    private void post(final Callback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners()) {
                    switch (callback) {
                        case START: l.onStart(progress); break;
                        case PROGRESS: l.onProgress(progress); break;
                        case ERROR: l.onError(progress); break;
                        case REMOVE: l.onRemove(progress); break;
                    }
                }
            }
        });
    }

    private void postFinish(final File file) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners()) l.onProgress(progress);
                for (DownloadListener l : listeners()) l.onFinish(file, progress);
            }
        });
    }

    private List<DownloadListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }
}
