/*
 * Attaches FurtherPlanActivity's list and empty-data views by id and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view.
 */
package com.tw.sylero.ui.patient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class FurtherPlanActivity_ViewBinding implements Unbinder {
  private FurtherPlanActivity target;

  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target, View source) {
    this.target = target;

    // This throws if either id is missing from the source or has another type, naming the field in
    // the message.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    FurtherPlanActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
