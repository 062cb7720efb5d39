/*
 * Butterknife view binding for CaseCollectionsActivity. The constructors look up the tabs and
 * pager views by id and store them on the activity, and unbind clears them again.
 */
package com.tw.sylero.ui.cases.ui;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.R;

public class CaseCollectionsActivity_ViewBinding implements Unbinder {
  private CaseCollectionsActivity target;

  public CaseCollectionsActivity_ViewBinding(CaseCollectionsActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CaseCollectionsActivity_ViewBinding(CaseCollectionsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    CaseCollectionsActivity target = this.target;
    // A second unbind throws rather than doing nothing. target is nulled first so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
  }
}
