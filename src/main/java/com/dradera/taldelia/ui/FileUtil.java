package com.dradera.taldelia.ui;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /** The external storage root; the download folder lies below it. */
    public static File getRootPath() {
        return Environment.getExternalStorageDirectory();
    }
}
