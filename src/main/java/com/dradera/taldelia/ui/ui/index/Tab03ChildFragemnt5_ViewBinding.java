/*
 * Binds the six header image and title views of Tab03ChildFragemnt5 from its inflated layout, and
 * nulls them again when unbind is called on this Unbinder returned by ButterKnife.bind.
 */
package com.dradera.taldelia.ui.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradera.taldelia.R;

public class Tab03ChildFragemnt5_ViewBinding implements Unbinder {
  private Tab03ChildFragemnt5 target;

  @UiThread
  public Tab03ChildFragemnt5_ViewBinding(Tab03ChildFragemnt5 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.ivTb = Utils.findRequiredViewAsType(source, R.id.iv_tb, "field 'ivTb'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTb2 = Utils.findRequiredViewAsType(source, R.id.iv_tb2, "field 'ivTb2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivTb3 = Utils.findRequiredViewAsType(source, R.id.iv_tb3, "field 'ivTb3'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Tab03ChildFragemnt5 target = this.target;
    // A second unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTb = null;
    target.tvTitle = null;
    target.ivTb2 = null;
    target.tvTitle2 = null;
    target.ivTb3 = null;
    target.tvTitle3 = null;
  }
}
