/*
 * Connects RegistActivity's annotated fields to views inside a given root view and routes clicks
 * on tv_get_code, iv_yan and tv_ok to its onViewClicked. The constructor looks up each view by id
 * and stores the three clickable views in their own fields so that unbind can later detach their
 * listeners. unbind clears the activity's fields and those listeners, and it may be called only
 * once per binding.
 */
package com.dradera.taldelia.ui.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.taldelia.R;

public class RegistActivity_ViewBinding implements Unbinder {
    private RegistActivity target;

    private View view2131296649;
    private View view2131296419;
    private View view2131296670;

    @UiThread
    public RegistActivity_ViewBinding(RegistActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole content the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistActivity_ViewBinding(final RegistActivity target, View source) {
        this.target = target;

        // view is reused for each of the three clickable lookups before it is cast and stored.
        View view;
        // Required lookups fail with an error naming the field if the id is missing or the view
        // has another type, so the layout must contain every bound id.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditText.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view2131296649 = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // which collapses rapid repeat taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onViewClicked'");
        target.ivYan = Utils.castView(view, R.id.iv_yan, "field 'ivYan'", ImageView.class);
        view2131296419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws because target is already null; nulling target first marks the binding
     * as released.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.evPhone = null;
        target.iv2 = null;
        target.tvGetCode = null;
        target.etCode = null;
        target.iv3 = null;
        target.ivYan = null;
        target.etPassword = null;
        target.iv4 = null;
        target.etName = null;
        target.iv5 = null;
        target.etInvitation = null;
        target.tvOk = null;

        // Listeners are removed from the stored views so they no longer hold anonymous classes
        // that reference target.
        view2131296649.setOnClickListener(null);
        view2131296649 = null;
        view2131296419.setOnClickListener(null);
        view2131296419 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
    }
}
