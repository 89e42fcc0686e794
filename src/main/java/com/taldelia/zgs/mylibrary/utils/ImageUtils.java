package com.taldelia.zgs.mylibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * description：图片加载(Glide)。url 可以是 http(s) 地址，也可以是 content:// 或 file:// 的 URI 字符串
 */
public class ImageUtils {

    public static void loadImageView(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url).into(iv);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loadImageRoundView(String url, ImageView iv, int radius) {
        Context ctx = iv.getContext();
        Glide.with(ctx).load(url).bitmapTransform(new RoundedCorners(ctx, WindowUtils.dip2px(radius), false)).into(iv);
    }

    public static void loadImageCircleView(String url, ImageView iv) {
        Context ctx = iv.getContext();
        Glide.with(ctx).load(url).bitmapTransform(new RoundedCorners(ctx, 0, true)).into(iv);
    }

    /**
     * 居中裁剪后切圆角；circle 为 true 时裁成正方形再切圆
     */
    private static class RoundedCorners extends BitmapTransformation {

        private final float radius;
        private final boolean circle;

        RoundedCorners(Context context, float radius, boolean circle) {
            super(context);
            this.radius = radius;
            this.circle = circle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = outWidth;
            int height = outHeight;
            if (circle) {
                width = height = Math.min(outWidth, outHeight);
            }
            Bitmap cropped = TransformationUtils.centerCrop(pool.get(width, height, Bitmap.Config.ARGB_8888), toTransform, width, height);
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = circle ? width / 2f : radius;
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            if (cropped != toTransform && !pool.put(cropped)) {
                cropped.recycle();
            }
            return result;
        }

        @Override
        public String getId() {
            return "ImageUtils.RoundedCorners(" + radius + "," + circle + ")";
        }
    }
}
