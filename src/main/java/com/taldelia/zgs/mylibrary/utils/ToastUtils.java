package com.taldelia.zgs.mylibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * description：Toast工具
 */
public class ToastUtils {

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
