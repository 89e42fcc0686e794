// Stand-in for OkGo 3.x IOUtils (com.lzy.okgo.utils), written for this app's callers.
package com.lzy.okgo.utils;

import java.io.File;

public class IOUtils {

    public static boolean delFileOrFolder(String path) {
        if (path == null) return false;
        return delFileOrFolder(new File(path));
    }

    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delFileOrFolder(child);
        }
        return file.delete();
    }
}
