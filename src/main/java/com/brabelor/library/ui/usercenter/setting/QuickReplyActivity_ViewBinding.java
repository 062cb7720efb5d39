/*
 * Butterknife binding that fills QuickReplyActivity's list view and add-reply label fields from
 * the layout. It also sends debounced clicks on the add-reply area to addItem. unbind clears those
 * fields and the click listener, and it can run only once.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.dragsortlistview.DragSortListView;
import com.brabelor.library.R;

public class QuickReplyActivity_ViewBinding implements Unbinder {
  private QuickReplyActivity target;

  private View viewLayoutAddReply;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public QuickReplyActivity_ViewBinding(QuickReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickReplyActivity_ViewBinding(final QuickReplyActivity target, View source) {
    this.target = target;

    View view;
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", DragSortListView.class);
    target.layout_tv_add_reply = Utils.findRequiredViewAsType(source, R.id.layout_tv_add_reply, "field 'layout_tv_add_reply'", TextView.class);
    // The view is kept in a field so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.layout_add_reply, "method 'addItem'");
    viewLayoutAddReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addItem();
      }
    });
  }

  @Override
  public void unbind() {
    QuickReplyActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
    target.layout_tv_add_reply = null;

    viewLayoutAddReply.setOnClickListener(null);
    viewLayoutAddReply = null;
  }
}
