/*
 * Connects the list view and empty-data view of the user case list fragment to its fields, failing
 * when binding if either id is absent, and nulls them on unbind.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class BaseMavinCasesFragment_ViewBinding implements Unbinder {
  private BaseMavinCasesFragment target;

  public BaseMavinCasesFragment_ViewBinding(BaseMavinCasesFragment target, View source) {
    this.target = target;

    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    BaseMavinCasesFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
    target.layout_null_data_view = null;
  }
}
