/*
 * ButterKnife binding for BottomListDialog. It finds the list view and the title view by id in the
 * given view and assigns them to the dialog's fields; unbind nulls them.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;

public class BottomListDialog_ViewBinding implements Unbinder {
  private BottomListDialog target;

  public BottomListDialog_ViewBinding(BottomListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomListDialog_ViewBinding(BottomListDialog target, View source) {
    this.target = target;

    // Each lookup throws if dialog_bottom_list lacks the id or the view has a different type.
    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutTitleView = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'mLayoutTitleView'", NormalTitleView.class);
  }

  @Override
  public void unbind() {
    BottomListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw.
    this.target = null;

    target.mLayoutListView = null;
    target.mLayoutTitleView = null;
  }
}
