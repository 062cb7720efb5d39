/*
 * Connects the title bar, the pull-to-refresh scroll view and the settings text of a
 * BaseNewCaseIndexFragment, found by id under a given root view. unbind nulls the same three
 * fields and throws if the bindings were already cleared.
 */
package com.brabelor.library.ui.found.learning;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.pullrefreshview.PullToRefreshScrollView;
import com.brabelor.library.R;

public class BaseNewCaseIndexFragment_ViewBinding implements Unbinder {
  private BaseNewCaseIndexFragment target;

  public BaseNewCaseIndexFragment_ViewBinding(BaseNewCaseIndexFragment target, View source) {
    this.target = target;

    target.layoutTitleView = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'layoutTitleView'", NormalTitleView.class);
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.layout_index_setting = Utils.findRequiredViewAsType(source, R.id.layout_index_setting, "field 'layout_index_setting'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseNewCaseIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind call hit the check above.
    this.target = null;

    target.layoutTitleView = null;
    target.mPullToRefreshScrollView = null;
    target.layout_index_setting = null;
  }
}
