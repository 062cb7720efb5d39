/*
 * Binds HonourCertiActivity's pull-to-refresh grid and empty-state view fields from the layout,
 * using the window's decor view when no root is passed. unbind clears both fields.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class HonourCertiActivity_ViewBinding implements Unbinder {
  private HonourCertiActivity target;

  public HonourCertiActivity_ViewBinding(HonourCertiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HonourCertiActivity_ViewBinding(HonourCertiActivity target, View source) {
    this.target = target;

    // Both ids are required, so a layout missing either one fails at bind time.
    target.layoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'layoutGridView'", PullToRefreshGridView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    HonourCertiActivity target = this.target;
    // unbind can run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGridView = null;
    target.layoutNullDataView = null;
  }
}
