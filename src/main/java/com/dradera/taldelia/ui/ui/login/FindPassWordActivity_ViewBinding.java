/*
 * Connects FindPassWordActivity's annotated fields to views found under a root view, routes clicks
 * on four of them to onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * required view by id and casts it to the field's type. For the clickable views it also keeps the
 * view in a private field, so unbind can later detach the listener. Each listener is a
 * DebouncingOnClickListener whose doClick passes the clicked view to the activity. unbind may run
 * only once per binding.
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

public class FindPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on a null here to detect a second call.
   */
  private FindPassWordActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. In declaration order they hold
   * tv_get_code, iv_yan, iv_yan2 and tv_ok.
   */
  private View view2131296649;

  private View view2131296419;

  private View view2131296420;

  private View view2131296670;

  @UiThread
  public FindPassWordActivity_ViewBinding(FindPassWordActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPassWordActivity_ViewBinding(final FindPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener and for unbind. The description string appears
    // in the exception thrown when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296649 = view;
    // All four listeners call the same method, and onViewClicked tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onViewClicked'");
    target.ivYan = Utils.castView(view, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_yan2, "field 'ivYan2' and method 'onViewClicked'");
    target.ivYan2 = Utils.castView(view, R.id.iv_yan2, "field 'ivYan2'", ImageView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPassWordActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its view references. After this, onViewClicked and any
    // code reading these fields must not run.
    target.iv = null;
    target.etPhone = null;
    target.iv2 = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.iv3 = null;
    target.ivYan = null;
    target.etPassword = null;
    target.iv4 = null;
    target.ivYan2 = null;
    target.etPasswordAgain = null;
    target.tvOk = null;

    // Each listener is removed before its stored reference is dropped, so the view no longer calls
    // back into the activity.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
