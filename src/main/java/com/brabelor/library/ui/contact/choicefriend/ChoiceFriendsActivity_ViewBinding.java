/*
 * Binds the tree view and confirm button fields of ChoiceFriendsActivity to views found by ID, and
 * clears them again on unbind.
 */
package com.brabelor.library.ui.contact.choicefriend;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.treeview.TreeView;
import com.brabelor.library.R;

public class ChoiceFriendsActivity_ViewBinding implements Unbinder {
  private ChoiceFriendsActivity target;

  public ChoiceFriendsActivity_ViewBinding(ChoiceFriendsActivity target) {
    // Without a given source view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceFriendsActivity_ViewBinding(ChoiceFriendsActivity target, View source) {
    this.target = target;

    target.layout_treeview = Utils.findRequiredViewAsType(source, R.id.layout_treeview, "field 'layout_treeview'", TreeView.class);
    target.layout_btn_confirm = Utils.findRequiredViewAsType(source, R.id.layout_btn_confirm, "field 'layout_btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    ChoiceFriendsActivity target = this.target;
    // A second unbind fails, since the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_treeview = null;
    target.layout_btn_confirm = null;
  }
}
