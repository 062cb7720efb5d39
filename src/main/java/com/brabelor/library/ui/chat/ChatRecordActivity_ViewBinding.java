/*
 * Connects ChatRecordActivity to its layout with ButterKnife: it puts the pager text and list view
 * in the activity's fields and sends the previous and next page button clicks to previousPage and
 * nextPage. The two button views are kept here only so unbind can remove their listeners. unbind
 * clears all of this once, and a second call throws.
 */
package com.brabelor.library.ui.chat;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ChatRecordActivity_ViewBinding implements Unbinder {
  private ChatRecordActivity target;

  private View layoutPreviousPageView;

  private View layoutNextPageView;

  public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
    // Without an explicit root, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatRecordActivity_ViewBinding(final ChatRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks that view ID or holds a view of
    // another type.
    target.layout_tv_pager = Utils.findRequiredViewAsType(source, R.id.layout_tv_pager, "field 'layout_tv_pager'", TextView.class);
    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", ListView.class);
    // The page buttons are not stored in the activity; their clicks only call its methods.
    view = Utils.findRequiredView(source, R.id.layout_tv_previous_page, "method 'previousPage'");
    layoutPreviousPageView = view;
    // The debouncing listener drops clicks that come too close together, so one quick double tap
    // turns the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_next_page, "method 'nextPage'");
    layoutNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextPage();
      }
    });
  }

  @Override
  public void unbind() {
    ChatRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_pager = null;
    target.layout_listview = null;

    // Removing both listeners stops the button views from keeping the activity reachable after
    // unbind.
    layoutPreviousPageView.setOnClickListener(null);
    layoutPreviousPageView = null;
    layoutNextPageView.setOnClickListener(null);
    layoutNextPageView = null;
  }
}
