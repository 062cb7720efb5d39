/*
 * Connects a BasePopularListActivity to its layout: the tab container, the tab layout and the
 * pager go into the activity's fields by id. The right-hand image gets a debounced click that
 * calls clickRight. unbind nulls those fields and removes the listener, and it throws
 * IllegalStateException when the bindings were already cleared.
 */
package com.brabelor.library.ui.found.popular;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;

public class BasePopularListActivity_ViewBinding implements Unbinder {
  private BasePopularListActivity target;
  private View viewLayoutImgRight;

  public BasePopularListActivity_ViewBinding(BasePopularListActivity target) {
    // Uses the window's decor view as the root of the search.
    this(target, target.getWindow().getDecorView());
  }

  public BasePopularListActivity_ViewBinding(final BasePopularListActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tab_view = Utils.findRequiredViewAsType(source, R.id.layout_tab_view, "field 'layout_tab_view'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
    // Throws when the id is missing. The reference is held only so that unbind can remove the
    // click listener.
    view = Utils.findRequiredView(source, R.id.layout_img_right, "method 'clickRight'");
    viewLayoutImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
  }

  @Override
  public void unbind() {
    BasePopularListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab_view = null;
    target.tabs = null;
    target.pager = null;

    viewLayoutImgRight.setOnClickListener(null);
    viewLayoutImgRight = null;
  }
}
