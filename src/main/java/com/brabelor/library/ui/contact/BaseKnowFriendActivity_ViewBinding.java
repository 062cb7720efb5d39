/*
 * Binds the pull-to-refresh list and the empty-data view of BaseKnowFriendActivity from the
 * layout. unbind nulls them again and can be called only once.
 */
package com.brabelor.library.ui.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseKnowFriendActivity_ViewBinding implements Unbinder {
  private BaseKnowFriendActivity target;

  public BaseKnowFriendActivity_ViewBinding(BaseKnowFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseKnowFriendActivity_ViewBinding(BaseKnowFriendActivity target, View source) {
    this.target = target;

    // Both views are required, so a layout missing either id stops binding with an error that
    // names the field.
    target.layoutListview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layoutListview'", PullToRefreshSwipeListView.class);
    target.layoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    BaseKnowFriendActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutListview = null;
    target.layoutNullDataView = null;
  }
}
