/*
 * Links the list view and the empty-data view of FurtherPlanActivity to views by id, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root, so it
 * needs the activity's content to be set first. Because target is nulled on the first unbind, a
 * second call throws IllegalStateException.
 */
package com.tw.lanvalio.ui.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class FurtherPlanActivity_ViewBinding implements Unbinder {
  private FurtherPlanActivity target;

  @UiThread
  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target) {
    // Delegates with the decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FurtherPlanActivity_ViewBinding(FurtherPlanActivity target, View source) {
    this.target = target;

    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FurtherPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeat call fails the check above.
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
