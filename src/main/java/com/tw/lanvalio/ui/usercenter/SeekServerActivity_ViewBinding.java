/*
 * Wires the four views of SeekServerActivity from a root view into its fields, and clears those
 * fields again on unbind.
 */
package com.tw.lanvalio.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.lanvalio.R;

public class SeekServerActivity_ViewBinding implements Unbinder {
  private SeekServerActivity target;

  @UiThread
  public SeekServerActivity_ViewBinding(SeekServerActivity target) {
    // With no view given, the views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekServerActivity_ViewBinding(SeekServerActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and the quoted field
    // name is part of that failure.
    target.mLayoutTvTooltipTop = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_top, "field 'mLayoutTvTooltipTop'", TextView.class);
    target.mLayoutTvTooltipBottom = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_bottom, "field 'mLayoutTvTooltipBottom'", TextView.class);
    target.mLayoutGridViewAll = Utils.findRequiredViewAsType(source, R.id.layout_gridView_all, "field 'mLayoutGridViewAll'", MyGridView.class);
    target.mLayoutGridViewSingle = Utils.findRequiredViewAsType(source, R.id.layout_gridView_single, "field 'mLayoutGridViewSingle'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekServerActivity target = this.target;
    // A second unbind fails, because the first unbind clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTooltipTop = null;
    target.mLayoutTvTooltipBottom = null;
    target.mLayoutGridViewAll = null;
    target.mLayoutGridViewSingle = null;
  }
}
