/*
 * Binds a tab activity's tab strip and pager by id and clears them on unbind. The one-argument
 * constructor uses the window's decor view as the lookup root.
 */
package com.brabelor.library.ui.common;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.brabelor.library.R;

public class BaseTabLayoutActivity_ViewBinding implements Unbinder {
  private BaseTabLayoutActivity target;

  @UiThread
  public BaseTabLayoutActivity_ViewBinding(BaseTabLayoutActivity target) {
    // This path needs the activity's content already set, or the required lookups find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTabLayoutActivity_ViewBinding(BaseTabLayoutActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    BaseTabLayoutActivity target = this.target;
    // A second unbind throws here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
