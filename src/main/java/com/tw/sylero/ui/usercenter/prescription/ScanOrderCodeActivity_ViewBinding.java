/*
 * Connects three views of a ScanOrderCodeActivity to its fields and later disconnects them. The
 * constructor looks up each view by resource ID under a root view and casts it to the field's
 * type. unbind clears those fields once and refuses a second call.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class ScanOrderCodeActivity_ViewBinding implements Unbinder {
  private ScanOrderCodeActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's layout must
   * already be set when this runs.
   */
  public ScanOrderCodeActivity_ViewBinding(ScanOrderCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanOrderCodeActivity_ViewBinding(ScanOrderCodeActivity target, View source) {
    this.target = target;

    target.mFlMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mFlMyContainer'", FrameLayout.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutTvInputOrdercode = Utils.findRequiredViewAsType(source, R.id.layout_tv_input_ordercode, "field 'mLayoutTvInputOrdercode'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    ScanOrderCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMyContainer = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutTvInputOrdercode = null;
  }
}
