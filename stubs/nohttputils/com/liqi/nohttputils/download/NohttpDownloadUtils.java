// Stand-in for NohttpUtils (com.liqi.nohttputils.download.NohttpDownloadUtils), written for this
// app's one (unused) caller, IndexTab1Adapter: a builder that stores the parameters; satart(...)
// (spelled as the caller does) downloads url into folder/fileName on a thread with
// HttpURLConnection (resuming with a Range request when asked), reporting to the listener on the
// main thread. Timeouts are in seconds.
package com.liqi.nohttputils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.download.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NohttpDownloadUtils {

    private static final Map<String, Integer> WHATS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_WHAT = new AtomicInteger();

    public static Builder getNohttpDownloadBuild() {
        return new Builder();
    }

    /** The "what" given to the listener for this url's latest download, or -1. */
    public static int getDownloadRequestsWhat(String url) {
        Integer what = WHATS.get(url);
        return what == null ? -1 : what;
    }

    public static class Builder {
        private String url, fileName, folder;
        private boolean range, deleteOld;
        private DownloadListener listener;
        private int readTimeout = 30, connectTimeout = 30, retryCount;

        public Builder addDownloadParameter(String url, String fileName) { this.url = url; this.fileName = fileName; return this; }
        public Builder setRange(boolean range) { this.range = range; return this; }
        public Builder setDownloadListener(DownloadListener listener) { this.listener = listener; return this; }
        public Builder setDeleteOld(boolean deleteOld) { this.deleteOld = deleteOld; return this; }
        public Builder setFileFolder(String folder) { this.folder = folder; return this; }
        public Builder setReadTimeout(int seconds) { this.readTimeout = seconds; return this; }
        public Builder setConnectTimeout(int seconds) { this.connectTimeout = seconds; return this; }
        public Builder setRetryCount(int retryCount) { this.retryCount = retryCount; return this; }

        public void satart(Context context) {
            final int what = NEXT_WHAT.incrementAndGet();
            WHATS.put(url, what);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int attempt = 0; ; attempt++) {
                        try {
                            download(what, main);
                            return;
                        } catch (final Exception e) {
                            if (attempt >= retryCount) {
                                main.post(new Runnable() { public void run() { listener.onDownloadError(what, e); } });
                                return;
                            }
                        }
                    }
                }
            }).start();
        }

        private void download(final int what, Handler main) throws Exception {
            final File file = new File(folder, fileName);
            file.getParentFile().mkdirs();
            if (deleteOld || !range) file.delete();
            final long have = file.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(connectTimeout * 1000);
            conn.setReadTimeout(readTimeout * 1000);
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            final boolean resume = have > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            final long start = resume ? have : 0;
            final long total = start + conn.getContentLengthLong();
            final Headers headers = new Headers();
            headers.putAll(conn.getHeaderFields());
            main.post(new Runnable() { public void run() { listener.onStart(what, resume, start, headers, total); } });
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file, resume)) {
                byte[] buf = new byte[8192];
                long done = start;
                int n, lastPercent = -1;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    final long now = done;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() { public void run() { listener.onProgress(what, percent, now, total); } });
                    }
                }
            } finally {
                conn.disconnect();
            }
            main.post(new Runnable() { public void run() { listener.onFinish(what, file.getAbsolutePath()); } });
        }
    }
}
