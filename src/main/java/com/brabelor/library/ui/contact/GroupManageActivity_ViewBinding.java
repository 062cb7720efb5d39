/*
 * Finds the drag-sort list under a root view and stores it in GroupManageActivity, and wires the
 * add-group view to addGroup through a debouncing click listener. unbind clears the list field and
 * detaches that listener. It throws if called twice.
 */
package com.brabelor.library.ui.contact;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.dragsortlistview.DragSortListView;
import com.brabelor.library.R;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View layoutAddGroup;

  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", DragSortListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_add_group, "method 'addGroup'");
    layoutAddGroup = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach addGroup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addGroup();
      }
    });
  }

  @Override
  public void unbind() {
    GroupManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;

    layoutAddGroup.setOnClickListener(null);
    layoutAddGroup = null;
  }
}
