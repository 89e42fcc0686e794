package com.taldelia.zgs.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * description：页面跳转
 */
public class GoUtils {

    public static void GoActivity(Context ctx, Class<?> cls) {
        ctx.startActivity(intent(ctx, cls));
    }

    public static void GoActivity(Context ctx, Class<?> cls, String key, String value) {
        Intent intent = intent(ctx, cls);
        intent.putExtra(key, value);
        ctx.startActivity(intent);
    }

    private static Intent intent(Context ctx, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
