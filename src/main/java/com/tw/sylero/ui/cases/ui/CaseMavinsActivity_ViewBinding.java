/*
 * Butterknife view binding for CaseMavinsActivity. It finds the tabs and pager by id, stores them
 * on the activity, and unbind clears them.
 */
package com.tw.sylero.ui.cases.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.R;

public class CaseMavinsActivity_ViewBinding implements Unbinder {
  private CaseMavinsActivity target;

  public CaseMavinsActivity_ViewBinding(CaseMavinsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaseMavinsActivity_ViewBinding(CaseMavinsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    CaseMavinsActivity target = this.target;
    // A second unbind throws. target is nulled first so the binding drops its reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
