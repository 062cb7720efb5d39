/*
 * Binds SeekServerActivity's four ButterKnife-annotated view fields and later clears them. The
 * one-argument constructor searches under the window's decor view. Each lookup is required, so a
 * missing id or a view of the wrong type fails during binding instead of leaving a null field.
 */
package com.syrezo.mxyydz.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.syrezo.mxyydz.R;

public class SeekServerActivity_ViewBinding implements Unbinder {
  private SeekServerActivity target;

  @UiThread
  public SeekServerActivity_ViewBinding(SeekServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekServerActivity_ViewBinding(SeekServerActivity target, View source) {
    this.target = target;

    target.mLayoutTvTooltipTop = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_top, "field 'mLayoutTvTooltipTop'", TextView.class);
    target.mLayoutTvTooltipBottom = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_bottom, "field 'mLayoutTvTooltipBottom'", TextView.class);
    target.mLayoutGridViewAll = Utils.findRequiredViewAsType(source, R.id.layout_gridView_all, "field 'mLayoutGridViewAll'", MyGridView.class);
    target.mLayoutGridViewSingle = Utils.findRequiredViewAsType(source, R.id.layout_gridView_single, "field 'mLayoutGridViewSingle'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekServerActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above catch any repeat call.
    this.target = null;

    target.mLayoutTvTooltipTop = null;
    target.mLayoutTvTooltipBottom = null;
    target.mLayoutGridViewAll = null;
    target.mLayoutGridViewSingle = null;
  }
}
