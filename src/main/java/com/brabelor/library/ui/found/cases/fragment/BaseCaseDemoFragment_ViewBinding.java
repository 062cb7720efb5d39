/*
 * Connects the four views the case list fragment needs to its fields from the inflated layout, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * when binding rather than later.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseCaseDemoFragment_ViewBinding implements Unbinder {
  private BaseCaseDemoFragment target;

  public BaseCaseDemoFragment_ViewBinding(BaseCaseDemoFragment target, View source) {
    this.target = target;

    target.layout_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layout_filter'", NormalTextImageRightView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_line = Utils.findRequiredView(source, R.id.layout_line, "field 'layout_line'");
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    BaseCaseDemoFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields leaves this binding with no reference to the
    // fragment.
    this.target = null;

    target.layout_filter = null;
    target.layout_null_data_view = null;
    target.layout_line = null;
    target.layout_listview = null;
  }
}
