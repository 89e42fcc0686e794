// Stand-in for the ixuea downloader's DownloadManager (com.ixuea.android.downloader.callback):
// this app only declares a field of this type and never uses it, so the class is empty.
package com.ixuea.android.downloader.callback;

public class DownloadManager {
}
