/*
 * Finds the diagnosis list screen's four views by id and stores them in the activity's fields,
 * searching the window's decor view unless another root is given. unbind nulls those fields again.
 * Each lookup fails when its id is missing or the view found is of another type.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

public class DiagnoseListActivity_ViewBinding implements Unbinder {
  private DiagnoseListActivity target;

  public DiagnoseListActivity_ViewBinding(DiagnoseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiagnoseListActivity_ViewBinding(DiagnoseListActivity target, View source) {
    this.target = target;

    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", RoundTextView.class);
    target.mLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'mLayoutBottomView'", RelativeLayout.class);
    target.mLayoutNullDataView = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'mLayoutNullDataView'", NormalNullDataView.class);
  }

  @Override
  public void unbind() {
    DiagnoseListActivity target = this.target;
    // unbind can run only once: the first call nulls target, and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
    target.mLayoutTvOk = null;
    target.mLayoutBottomView = null;
    target.mLayoutNullDataView = null;
  }
}
