package com.dradera.taldelia.ui.ui.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.taldelia.R;

/**
 * Connects Tab04Fragment to its layout. The constructor looks up each view by id in source, casts
 * it into the fragment's field, and gives each of the seven clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps those seven views in its own
 * fields so that unbind can detach their listeners after clearing the fragment's fields. The
 * fragment's ButterKnife.bind call in initView leads here, and its onDestroyView leads to unbind.
 */
public class Tab04Fragment_ViewBinding implements Unbinder {
  private Tab04Fragment target;

  /**
   * Own references to the click views, kept because unbind sets the fragment's fields to null
   * before it removes these listeners.
   */
  private View viewIvSet;
  private View viewIvHead;
  private View viewTvLogin;
  private View viewLlXz;
  private View viewLlWdsc;
  private View viewLsll;
  private View viewLlYjfk;

  @UiThread
  public Tab04Fragment_ViewBinding(final Tab04Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType, findRequiredView and castView throw IllegalStateException when the
    // id is missing or the view has another type; the quoted text names the field and method in
    // that message.
    target.tvQd = Utils.findRequiredViewAsType(source, R.id.tv_qd, "field 'tvQd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    // All the clickable views share one handler, which switches on the view id. The debouncing
    // listener drops a repeated click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xz, "field 'llXz' and method 'onViewClicked'");
    target.llXz = Utils.castView(view, R.id.ll_xz, "field 'llXz'", LinearLayout.class);
    viewLlXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_top2, like tv_qd and tv_name, is bound without a listener, so taps on it do nothing here.
    target.llTop2 = Utils.findRequiredViewAsType(source, R.id.ll_top2, "field 'llTop2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "field 'llWdsc' and method 'onViewClicked'");
    target.llWdsc = Utils.castView(view, R.id.ll_wdsc, "field 'llWdsc'", LinearLayout.class);
    viewLlWdsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lsll, "field 'lsll' and method 'onViewClicked'");
    target.lsll = Utils.castView(view, R.id.lsll, "field 'lsll'", LinearLayout.class);
    viewLsll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjfk, "field 'llYjfk' and method 'onViewClicked'");
    target.llYjfk = Utils.castView(view, R.id.ll_yjfk, "field 'llYjfk'", LinearLayout.class);
    viewLlYjfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab04Fragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so anything that reads them later, such as
    // getUser, would get null; the fragment unregisters from EventBus just before it calls unbind.
    target.tvQd = null;
    target.ivSet = null;
    target.ivHead = null;
    target.tvLogin = null;
    target.llXz = null;
    target.llTop2 = null;
    target.llWdsc = null;
    target.lsll = null;
    target.llYjfk = null;
    target.tv_name = null;

    // Removing the listeners ends their hold on the fragment through target, so the views no
    // longer keep it reachable.
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlXz.setOnClickListener(null);
    viewLlXz = null;
    viewLlWdsc.setOnClickListener(null);
    viewLlWdsc = null;
    viewLsll.setOnClickListener(null);
    viewLsll = null;
    viewLlYjfk.setOnClickListener(null);
    viewLlYjfk = null;
  }
}
