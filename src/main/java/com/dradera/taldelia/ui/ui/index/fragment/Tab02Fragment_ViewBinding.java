/*
 * Connects a Tab02Fragment to its layout. The constructor fills four display-only fields by id.
 * For five more views it fills the field and installs a debounced click listener that forwards to
 * onViewClicked, whose switch tells them apart by id. unbind, called from the fragment's
 * onDestroyView, nulls all nine fields and detaches the five listeners, and it may run only once.
 */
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

public class Tab02Fragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a second unbind sees this and throws.
   */
  private Tab02Fragment target;

  /**
   * Each of these keeps its clicked view so unbind can still reach it after the fragment's fields
   * are nulled.
   */
  private View tvDownView;

  private View llDetailsView;

  private View llXyView;

  private View llDownView;

  private View llSerachView;

  @UiThread
  public Tab02Fragment_ViewBinding(final Tab02Fragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one step; a missing id or a wrong type throws here
    // at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'ivAppIcon'", ImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    // Click sources are found untyped, so the same View is stored in the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    tvDownView = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "field 'llDetails' and method 'onViewClicked'");
    target.llDetails = Utils.castView(view, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    llDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xy, "field 'llXy' and method 'onViewClicked'");
    target.llXy = Utils.castView(view, R.id.ll_xy, "field 'llXy'", LinearLayout.class);
    llXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'll_down' and method 'onViewClicked'");
    target.ll_down = Utils.castView(view, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serach, "field 'll_serach' and method 'onViewClicked'");
    target.ll_serach = Utils.castView(view, R.id.ll_serach, "field 'll_serach'", LinearLayout.class);
    llSerachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target first makes a repeat call fail at once, rather than on the view
    // references nulled below.
    Tab02Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvDown = null;
    target.llDetails = null;
    target.llXy = null;
    target.ll_down = null;
    target.ll_serach = null;

    // Listeners are removed before the references are dropped, so a view that stays alive stops
    // calling into the fragment.
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    llDetailsView.setOnClickListener(null);
    llDetailsView = null;
    llXyView.setOnClickListener(null);
    llXyView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    llSerachView.setOnClickListener(null);
    llSerachView = null;
  }
}
