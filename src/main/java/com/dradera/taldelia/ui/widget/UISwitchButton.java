/*
 * Paints a pill-shaped track whose colour follows the checked state, with a white circle at the
 * right end when checked and at the left end when not. Clicks toggle through CompoundButton, which
 * calls setChecked, and the override redraws.
 */
package com.dradera.taldelia.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Switch drawn in code: a rounded track and a white thumb. A click toggles it.
 */
public class UISwitchButton extends CompoundButton {
    private static final int COLOR_ON = Color.parseColor("#2196F3");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this the view would not take clicks, so CompoundButton's toggling on click would
        // never run.
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(52 * density), widthMeasureSpec),
                resolveSize(Math.round(28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height, so the track's ends are full semicircles and the thumb fits inside
        // them.
        float radius = h / 2f;
        track.set(0, 0, w, h);
        paint.setColor(isChecked() ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        float pad = 2 * getResources().getDisplayMetrics().density;
        // At density 2 and the default 52 by 28dp, the view is 104 by 56 px: radius 28, thumb
        // centre at 76 when checked or 28 when not, thumb radius 24.
        float cx = isChecked() ? w - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - pad, paint);
    }
}
