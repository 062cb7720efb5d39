/*
 * Uses Butterknife to bind BaseSearchDianoseActivity's null-data view, search view and
 * pull-to-refresh list to their layout ids, and clears them in unbind. Each lookup throws
 * IllegalStateException if the id is missing or has another type. These fields must be bound
 * before initPageView runs, because it uses all three.
 */
package com.brabelor.library.ui.patient;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

public class BaseSearchDianoseActivity_ViewBinding implements Unbinder {
  private BaseSearchDianoseActivity target;

  public BaseSearchDianoseActivity_ViewBinding(BaseSearchDianoseActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSearchDianoseActivity_ViewBinding(BaseSearchDianoseActivity target, View source) {
    this.target = target;

    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    target.layout_search_view = Utils.findRequiredViewAsType(source, R.id.layout_search_view, "field 'layout_search_view'", NormalSearchView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", PullToRefreshSwipeListView.class);
  }

  @Override
  public void unbind() {
    BaseSearchDianoseActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_null_data_view = null;
    target.layout_search_view = null;
    target.layout_listview = null;
  }
}
