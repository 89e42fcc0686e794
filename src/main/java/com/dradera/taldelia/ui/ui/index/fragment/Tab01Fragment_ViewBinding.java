/*
 * Connects a Tab01Fragment instance to the views of its layout. The constructor looks up each
 * required view by id and stores it in the fragment's field. For twelve of these views it also
 * installs a click listener that forwards to the fragment's onViewClicked, while the other six
 * lookups (five RecyclerViews and one SwipeRefreshLayout) only fill fields. unbind reverses all of
 * this: it nulls every fragment field, detaches the twelve listeners and drops its own view
 * references, so it must follow the constructor and may run at most once.
 */
package com.dradera.taldelia.ui.ui.index.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradera.taldelia.R;

public class Tab01Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the sign that the bindings
   * were already cleared.
   */
  private Tab01Fragment target;

  /**
   * Each ...View field keeps the exact view that received a listener. unbind nulls the fragment's
   * fields before it removes the listeners, so those fields could no longer reach the views at
   * that point.
   */
  private View llTab01View;

  private View ivDownView;

  private View llTab02View;

  private View llTab03View;

  private View llTab04View;

  private View llTab05View;

  private View llListTab1View;

  private View llListTab2View;

  private View llListTab3View;

  private View llListTab4View;

  private View llListTab5View;

  private View llSerachView;

  /**
   * Must run on the UI thread. If any id is missing from source, Utils.findRequiredView throws
   * IllegalStateException, and the quoted description names the field and method in the message,
   * so a layout without one of these ids fails here rather than later with a null field.
   */
  @UiThread
  public Tab01Fragment_ViewBinding(final Tab01Fragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found untyped first, so the same View can
    // be cast for the field, kept for unbind and given the listener; castView throws if it is not
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_tab_01, "field 'llTab01' and method 'onViewClicked'");
    target.llTab01 = Utils.castView(view, R.id.ll_tab_01, "field 'llTab01'", LinearLayout.class);
    llTab01View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. The view passed to doClick lets
    // the fragment tell the twelve sources apart by id, since they all share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_down is cast to ImageView; it is the only clickable view here that is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onViewClicked'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_02, "field 'llTab02' and method 'onViewClicked'");
    target.llTab02 = Utils.castView(view, R.id.ll_tab_02, "field 'llTab02'", LinearLayout.class);
    llTab02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_03, "field 'llTab03' and method 'onViewClicked'");
    target.llTab03 = Utils.castView(view, R.id.ll_tab_03, "field 'llTab03'", LinearLayout.class);
    llTab03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_04, "field 'llTab04' and method 'onViewClicked'");
    target.llTab04 = Utils.castView(view, R.id.ll_tab_04, "field 'llTab04'", LinearLayout.class);
    llTab04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_05, "field 'llTab05' and method 'onViewClicked'");
    target.llTab05 = Utils.castView(view, R.id.ll_tab_05, "field 'llTab05'", LinearLayout.class);
    llTab05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_tab1, "field 'll_list_tab1' and method 'onViewClicked'");
    target.ll_list_tab1 = Utils.castView(view, R.id.ll_list_tab1, "field 'll_list_tab1'", LinearLayout.class);
    llListTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_tab2, "field 'll_list_tab2' and method 'onViewClicked'");
    target.ll_list_tab2 = Utils.castView(view, R.id.ll_list_tab2, "field 'll_list_tab2'", LinearLayout.class);
    llListTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_tab3, "field 'll_list_tab3' and method 'onViewClicked'");
    target.ll_list_tab3 = Utils.castView(view, R.id.ll_list_tab3, "field 'll_list_tab3'", LinearLayout.class);
    llListTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_tab4, "field 'll_list_tab4' and method 'onViewClicked'");
    target.ll_list_tab4 = Utils.castView(view, R.id.ll_list_tab4, "field 'll_list_tab4'", LinearLayout.class);
    llListTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list_tab5, "field 'll_list_tab5' and method 'onViewClicked'");
    target.ll_list_tab5 = Utils.castView(view, R.id.ll_list_tab5, "field 'll_list_tab5'", LinearLayout.class);
    llListTab5View = view;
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
    // These views get no listener, so findRequiredViewAsType finds and casts them in one step and
    // no reference is kept for unbind.
    target.rvHkj = Utils.findRequiredViewAsType(source, R.id.rv_hkj, "field 'rvHkj'", RecyclerView.class);
    target.rvBtYx = Utils.findRequiredViewAsType(source, R.id.rv_bt_yx, "field 'rvBtYx'", RecyclerView.class);
    target.rvPjYx = Utils.findRequiredViewAsType(source, R.id.rv_pj_yx, "field 'rvPjYx'", RecyclerView.class);
    target.rvYxFz = Utils.findRequiredViewAsType(source, R.id.rv_yx_fz, "field 'rvYxFz'", RecyclerView.class);
    target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    target.rvDytj = Utils.findRequiredViewAsType(source, R.id.rv_dytj, "field 'rvDytj'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any other work, so a second call throws
    // IllegalStateException instead of dereferencing the view references already nulled below.
    Tab01Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields means the fragment, which can outlive its view, no longer
    // holds the old view hierarchy.
    target.llTab01 = null;
    target.iv_down = null;
    target.llTab02 = null;
    target.llTab03 = null;
    target.llTab04 = null;
    target.llTab05 = null;
    target.ll_list_tab1 = null;
    target.ll_list_tab2 = null;
    target.ll_list_tab3 = null;
    target.ll_list_tab4 = null;
    target.ll_list_tab5 = null;
    target.ll_serach = null;
    target.rvHkj = null;
    target.rvBtYx = null;
    target.rvPjYx = null;
    target.rvYxFz = null;
    target.sw_refresh = null;
    target.rvDytj = null;

    // Removing each listener stops clicks on a still-attached view from reaching the fragment
    // after unbind. Each reference is dropped only after its listener is gone.
    llTab01View.setOnClickListener(null);
    llTab01View = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    llTab02View.setOnClickListener(null);
    llTab02View = null;
    llTab03View.setOnClickListener(null);
    llTab03View = null;
    llTab04View.setOnClickListener(null);
    llTab04View = null;
    llTab05View.setOnClickListener(null);
    llTab05View = null;
    llListTab1View.setOnClickListener(null);
    llListTab1View = null;
    llListTab2View.setOnClickListener(null);
    llListTab2View = null;
    llListTab3View.setOnClickListener(null);
    llListTab3View = null;
    llListTab4View.setOnClickListener(null);
    llListTab4View = null;
    llListTab5View.setOnClickListener(null);
    llListTab5View = null;
    llSerachView.setOnClickListener(null);
    llSerachView = null;
  }
}
