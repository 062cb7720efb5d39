/*
 * Fills the usage dialog's view fields by resource id from its window and clears them again on
 * unbind.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BottomUsageListDialog_ViewBinding implements Unbinder {
  private BottomUsageListDialog target;

  public BottomUsageListDialog_ViewBinding(BottomUsageListDialog target) {
    // Searches the window's decor view, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BottomUsageListDialog_ViewBinding(BottomUsageListDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type.
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
    target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomUsageListDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first leaves this binding unusable before the fields are cleared.
    this.target = null;

    target.mLayoutGridView = null;
    target.mLayoutMore = null;
    target.mLayoutTvCancel = null;
    target.mLayoutTvOk = null;
    target.mLayoutButtons = null;
  }
}
