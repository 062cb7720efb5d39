/*
 * Finds six required views under a root view and stores them in the matching fields of a
 * BaseNewFriendActivity, and clears those fields again in unbind. The target is held until unbind
 * runs, and unbind works only once.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;

public class BaseNewFriendActivity_ViewBinding implements Unbinder {
  private BaseNewFriendActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public BaseNewFriendActivity_ViewBinding(BaseNewFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call fails if the root has no view with that id or the view is not
   * of the given class, so the layout must contain all six.
   */
  public BaseNewFriendActivity_ViewBinding(BaseNewFriendActivity target, View source) {
    this.target = target;

    target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", SwipeMenuListView.class);
    target.layout_tv_newfriend = Utils.findRequiredViewAsType(source, R.id.layout_tv_newfriend, "field 'layout_tv_newfriend'", TextView.class);
    target.layout_scrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layout_scrollview'", ScrollView.class);
    target.layout_navigation_menu = Utils.findRequiredViewAsType(source, R.id.layout_navigation_menu, "field 'layout_navigation_menu'", AGNavigationView.class);
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", RelativeLayout.class);
    target.layout_tv_search_tooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_search_tooltip, "field 'layout_tv_search_tooltip'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseNewFriendActivity target = this.target;
    // The stored target is nulled before the fields are cleared, so a second unbind reaches this
    // check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_listview = null;
    target.layout_tv_newfriend = null;
    target.layout_scrollview = null;
    target.layout_navigation_menu = null;
    target.layout_search = null;
    target.layout_tv_search_tooltip = null;
  }
}
