/*
 * Finds the required list view under a root view and stores it in ChoiceGroupActivity, and clears
 * it in unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChoiceGroupActivity_ViewBinding implements Unbinder {
  private ChoiceGroupActivity target;

  public ChoiceGroupActivity_ViewBinding(ChoiceGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceGroupActivity_ViewBinding(ChoiceGroupActivity target, View source) {
    this.target = target;

    // Fails if the layout has no ListView with this id.
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
  }

  @Override
  public void unbind() {
    ChoiceGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
  }
}
