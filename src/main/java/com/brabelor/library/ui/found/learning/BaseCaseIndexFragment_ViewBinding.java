/*
 * Binds the fragment's list and title views by resource id when constructed, and clears both
 * fields again on unbind; a missing view or a wrong view type fails in the constructor.
 */
package com.brabelor.library.ui.found.learning;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class BaseCaseIndexFragment_ViewBinding implements Unbinder {
  private BaseCaseIndexFragment target;

  public BaseCaseIndexFragment_ViewBinding(BaseCaseIndexFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.layoutTitleView = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'layoutTitleView'", NormalTitleView.class);
  }

  @Override
  public void unbind() {
    BaseCaseIndexFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutTitleView = null;
  }
}
