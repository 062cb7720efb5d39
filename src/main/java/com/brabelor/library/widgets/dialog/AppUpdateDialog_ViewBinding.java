/*
 * ButterKnife binding for AppUpdateDialog. It looks up the notes and update TextViews by id in the
 * given view and assigns them to the dialog's fields; unbind nulls them.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AppUpdateDialog_ViewBinding implements Unbinder {
  private AppUpdateDialog target;

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateDialog_ViewBinding(AppUpdateDialog target, View source) {
    this.target = target;

    // Either lookup throws if dialog_app_update lacks the id or the view is not a TextView.
    target.mLayoutTvUpdateContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_update_content, "field 'mLayoutTvUpdateContent'", TextView.class);
    target.mLayoutTvUpdate = Utils.findRequiredViewAsType(source, R.id.layout_tv_update, "field 'mLayoutTvUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpdateDialog target = this.target;
    // Only one unbind is allowed; target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvUpdateContent = null;
    target.mLayoutTvUpdate = null;
  }
}
