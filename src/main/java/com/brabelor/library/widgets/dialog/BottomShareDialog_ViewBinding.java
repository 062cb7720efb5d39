/*
 * ButterKnife binding for BottomShareDialog. It finds the title TextView and the share GridView by
 * id in the given view and assigns them to the dialog's fields; unbind nulls them.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BottomShareDialog_ViewBinding implements Unbinder {
  private BottomShareDialog target;

  public BottomShareDialog_ViewBinding(BottomShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomShareDialog_ViewBinding(BottomShareDialog target, View source) {
    this.target = target;

    // Each lookup throws if dialog_bottom_share lacks the id or the view has a different type.
    target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    BottomShareDialog target = this.target;
    // Only one unbind is allowed, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTitle = null;
    target.mLayoutGridView = null;
  }
}
