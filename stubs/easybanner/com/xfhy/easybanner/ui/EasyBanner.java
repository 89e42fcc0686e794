// Stand-in for EasyBanner (com.xfhy.easybanner.ui.EasyBanner): this app only declares a field of
// this type (ImgsFragment) and never uses it, so it is an empty View.
package com.xfhy.easybanner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EasyBanner extends View {

    public EasyBanner(Context context) {
        super(context);
    }

    public EasyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
