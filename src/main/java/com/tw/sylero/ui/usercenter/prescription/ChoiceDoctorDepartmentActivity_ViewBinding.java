/*
 * Binds the department picker's list view and grid view into the activity's fields, searching from
 * the window's decor view or from a given root, and clears them again on unbind. The views must be
 * bound before the activity reads those fields. Unbind can run only once, because a second call
 * finds the target already cleared and throws.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class ChoiceDoctorDepartmentActivity_ViewBinding implements Unbinder {
  private ChoiceDoctorDepartmentActivity target;

  public ChoiceDoctorDepartmentActivity_ViewBinding(ChoiceDoctorDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceDoctorDepartmentActivity_ViewBinding(ChoiceDoctorDepartmentActivity target,
      View source) {
    this.target = target;

    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", ListView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    ChoiceDoctorDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
    target.mLayoutGridView = null;
  }
}
