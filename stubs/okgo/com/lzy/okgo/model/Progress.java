// Stand-in for OkGo 3.x Progress (com.lzy.okgo.model), written for this app's callers: the state
// of one download, kept by DownloadManager and shown by the download adapters.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public volatile int status;
    public int priority;
    public long date;
    public Serializable extra1;
    public transient Throwable exception;
}
