/*
 * Builds a full-width popup from photo_pop. Its album and camera rows call listeners given by the
 * caller, while its cancel row dismisses the popup.
 */
package com.dradera.taldelia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dradera.taldelia.R;

/**
 * Bottom popup of the avatar: album, camera, cancel.
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Activity activity, View.OnClickListener onAlbum, View.OnClickListener onCamera) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.photo_pop, null);
        view.findViewById(R.id.tv_album).setOnClickListener(onAlbum);
        view.findViewById(R.id.tv_camera).setOnClickListener(onCamera);
        // Cancel needs no caller code: the popup dismisses itself.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a touch outside the content close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background leaves the layout's own look visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
