/*
 * Fills the tvRepeatSearch field of a SearchNoResultActivity by finding the view with ID
 * layout_tv_repeat_search under a root view, and clears that field again on unbind.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class SearchNoResultActivity_ViewBinding implements Unbinder {
  private SearchNoResultActivity target;

  public SearchNoResultActivity_ViewBinding(SearchNoResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchNoResultActivity_ViewBinding(SearchNoResultActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a RoundTextView, and its message names
    // the field.
    target.tvRepeatSearch = Utils.findRequiredViewAsType(source, R.id.layout_tv_repeat_search, "field 'tvRepeatSearch'", RoundTextView.class);
  }

  @Override
  public void unbind() {
    SearchNoResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRepeatSearch = null;
  }
}
