/*
 * Binds the two tooltip text views and the two package grids of SeekServerActivity by view ID, and
 * clears those fields again on unbind.
 */
package com.tw.sylero.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class SeekServerActivity_ViewBinding implements Unbinder {
  private SeekServerActivity target;

  /**
   * Looks the views up under the activity window's decor view, so it needs the content view to be
   * set already; a required view that is missing fails the lookup.
   */
  public SeekServerActivity_ViewBinding(SeekServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeekServerActivity_ViewBinding(SeekServerActivity target, View source) {
    this.target = target;

    target.mLayoutTvTooltipTop = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_top, "field 'mLayoutTvTooltipTop'", TextView.class);
    target.mLayoutTvTooltipBottom = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip_bottom, "field 'mLayoutTvTooltipBottom'", TextView.class);
    target.mLayoutGridViewAll = Utils.findRequiredViewAsType(source, R.id.layout_gridView_all, "field 'mLayoutGridViewAll'", MyGridView.class);
    target.mLayoutGridViewSingle = Utils.findRequiredViewAsType(source, R.id.layout_gridView_single, "field 'mLayoutGridViewSingle'", MyGridView.class);
  }

  @Override
  public void unbind() {
    SeekServerActivity target = this.target;
    // A second unbind throws, because the first call nulls the target below before clearing the
    // four view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTooltipTop = null;
    target.mLayoutTvTooltipBottom = null;
    target.mLayoutGridViewAll = null;
    target.mLayoutGridViewSingle = null;
  }
}
