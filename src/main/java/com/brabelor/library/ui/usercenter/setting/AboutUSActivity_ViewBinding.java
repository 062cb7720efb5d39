package com.brabelor.library.ui.usercenter.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AboutUSActivity_ViewBinding implements Unbinder {
  private AboutUSActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the content view is set, or the
   * required lookups throw.
   */
  public AboutUSActivity_ViewBinding(AboutUSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutUSActivity_ViewBinding(AboutUSActivity target, View source) {
    this.target = target;

    target.layout_tv_version = Utils.findRequiredViewAsType(source, R.id.layout_tv_version, "field 'layout_tv_version'", TextView.class);
    target.mLayoutTvCopyright = Utils.findRequiredViewAsType(source, R.id.layout_tv_copyright, "field 'mLayoutTvCopyright'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUSActivity target = this.target;
    // A second unbind throws because the target link is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tv_version = null;
    target.mLayoutTvCopyright = null;
  }
}
