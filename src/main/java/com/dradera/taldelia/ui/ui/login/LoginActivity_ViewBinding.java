/*
 * Binds LoginActivity's annotated fields to views under a root view, forwards clicks from five of
 * them to onViewClicked, and reverses all of it in unbind. Each required view is looked up by id
 * and cast to its field type. The five clickable views are also kept here, so unbind can detach
 * their DebouncingOnClickListener instances. The CheckBox field is bound but gets no listener.
 * unbind may run only once per binding.
 */
package com.dradera.taldelia.ui.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.taldelia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null in unbind, and that null is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * References kept only for unbind, one per clickable view. In declaration order they hold
   * iv_yan, tv_find_password, tv_ok, ll_wx_login and ll_qq_login.
   */
  private View view2131296419;

  private View view2131296647;

  private View view2131296670;

  private View view2131296463;

  private View view2131296453;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's full
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // The untyped view is fetched first because it is needed both for the cast field and for the
    // listener. A missing id or wrong type throws with the description text.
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
    // The CheckBox id is not in the activity's @OnClick list, so the field is only assigned, with
    // no listener and no stored reference.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'onViewClicked'");
    target.tvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like the others, this listener forwards to the same onViewClicked, which picks its branch by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onViewClicked'");
    target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
    view2131296463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'llQqLogin' and method 'onViewClicked'");
    target.llQqLogin = Utils.castView(view, R.id.ll_qq_login, "field 'llQqLogin'", LinearLayout.class);
    view2131296453 = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so onViewClicked and other code reading
    // them must not run once unbind has finished.
    target.iv = null;
    target.etPhone = null;
    target.iv2 = null;
    target.ivYan = null;
    target.etPassword = null;
    target.cb = null;
    target.tvFindPassword = null;
    target.tvOk = null;
    target.llWxLogin = null;
    target.llQqLogin = null;

    // Each listener is detached before its stored reference is dropped, so no later click reaches
    // the activity.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
