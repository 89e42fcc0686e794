// Stand-in for NoHttp (com.yanzhenjie.nohttp.download.DownloadListener), written for this app's one
// (unused) caller, IndexTab1Adapter. "what" identifies the download.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress in percent; fileCount = bytes so far; the last value is the total size in bytes. */
    void onProgress(int what, int progress, long fileCount, long allCount);

    void onFinish(int what, String filePath);

    void onCancel(int what);

    void onDownloadError(int what, Exception exception);
}
