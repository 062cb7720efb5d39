/*
 * Binds the choice screen's DiagnoseListView to mLayoutListView by view id, searching the window's
 * decor view unless another root is passed. unbind clears the field again.
 */
package com.brabelor.library.ui.usercenter.diagnose;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChoiceDiagnosesActivity_ViewBinding implements Unbinder {
  private ChoiceDiagnosesActivity target;

  public ChoiceDiagnosesActivity_ViewBinding(ChoiceDiagnosesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceDiagnosesActivity_ViewBinding(ChoiceDiagnosesActivity target, View source) {
    this.target = target;

    target.mLayoutListView = Utils.findRequiredViewAsType(source, R.id.layout_listView, "field 'mLayoutListView'", DiagnoseListView.class);
  }

  @Override
  public void unbind() {
    ChoiceDiagnosesActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutListView = null;
  }
}
