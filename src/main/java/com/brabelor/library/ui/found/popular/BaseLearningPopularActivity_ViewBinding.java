/*
 * Binds BaseLearningPopularActivity's empty-data view and pull-to-refresh list to their layout IDs
 * with ButterKnife's required lookups. These throw if either view is absent or has another type.
 * unbind nulls both fields.
 */
package com.brabelor.library.ui.found.popular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseLearningPopularActivity_ViewBinding implements Unbinder {
  private BaseLearningPopularActivity target;

  public BaseLearningPopularActivity_ViewBinding(BaseLearningPopularActivity target) {
    // Searches the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLearningPopularActivity_ViewBinding(BaseLearningPopularActivity target, View source) {
    this.target = target;

    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    BaseLearningPopularActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_null_data_view = null;
    target.layoutListview = null;
  }
}
