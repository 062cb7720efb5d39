/*
 * Binds ScanBarCodeActivity's container and tooltip fields to required views by ID and clears them
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class ScanBarCodeActivity_ViewBinding implements Unbinder {
  private ScanBarCodeActivity target;

  public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target, View source) {
    this.target = target;

    target.mFlMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'mFlMyContainer'", FrameLayout.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanBarCodeActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMyContainer = null;
    target.mLayoutTvTooltip = null;
  }
}
