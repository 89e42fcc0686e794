/*
 * Draws five stars side by side in equal cells and fills them up to a fractional mark, clipping
 * the last partial star. Touches set the mark to a whole star count, setStarMark clamps it and
 * asks for a redraw, and onDraw rebuilds one shared Path for each star.
 */
package com.dradera.taldelia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating bar. Stars are filled up to the mark; a touch sets the mark to the star under
 * the finger.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FULL = Color.parseColor("#FFC107");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Kept between 0 and STAR_COUNT by setStarMark, so 7 becomes 5 and -1 becomes 0; 3.5 means
     * three full stars and half of the fourth.
     */
    private float starMark;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        starMark = Math.max(0f, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24dp per star: at density 2 that asks for 240 by 48 px before resolveSize applies the
        // parent's spec.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = getWidth() / (float) STAR_COUNT;
        float height = getHeight();
        // The radius is 90% of half the smaller side of one cell, so the star fits both ways; a 48
        // by 48 cell gives 21.6.
        float outer = Math.min(starWidth, height) / 2f * 0.9f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = starWidth * i;
            buildStar(left + starWidth / 2f, height / 2f, outer);
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(path, paint);
            // With a mark of 3.5, stars 0 to 2 get 1, star 3 gets 0.5, and star 4 gets -0.5, which
            // skips the gold pass.
            float fill = Math.min(1f, starMark - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + starWidth * fill, height);
                paint.setColor(COLOR_FULL);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        path.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up at -90 degrees and alternating
            // outer tips with inner corners at 40% of the radius.
            double angle = Math.PI * k / 5 - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float starWidth = getWidth() / (float) STAR_COUNT;
                if (starWidth > 0) {
                    // Rounds up to the star under the finger: x = 100 with cells of 48 gives 2.08,
                    // so 3 stars; x at 0 or less ends at 0 after clamping.
                    setStarMark((float) Math.ceil(event.getX() / starWidth));
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
