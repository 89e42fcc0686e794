// Stand-in for the ixuea downloader's DownloadInfo (com.ixuea.android.downloader.domain):
// this app only declares a field of this type and never uses it, so the class is empty.
package com.ixuea.android.downloader.domain;

public class DownloadInfo {
}
