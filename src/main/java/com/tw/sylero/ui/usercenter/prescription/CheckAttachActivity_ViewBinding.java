/*
 * Binds the two attachment grids, their count labels and their empty-state tips by id. The
 * one-argument constructor uses the window's decor view as the root, and each id must exist with
 * the expected type or binding fails with the field name. unbind clears all six fields and refuses
 * a second call.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;

public class CheckAttachActivity_ViewBinding implements Unbinder {
  private CheckAttachActivity target;

  public CheckAttachActivity_ViewBinding(CheckAttachActivity target) {
    // Delegates to the two-argument constructor with the decor view, which covers the whole
    // inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CheckAttachActivity_ViewBinding(CheckAttachActivity target, View source) {
    this.target = target;

    // The field name string only appears in the failure message when the view is missing or of the
    // wrong type.
    target.mGvVideo = Utils.findRequiredViewAsType(source, R.id.layout_grid_video, "field 'mGvVideo'", MyGridView.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.layout_grid_pic, "field 'mGvPic'", MyGridView.class);
    target.mTvVideoAmount = Utils.findRequiredViewAsType(source, R.id.layout_tv_videoamount, "field 'mTvVideoAmount'", TextView.class);
    target.mTvPicAmount = Utils.findRequiredViewAsType(source, R.id.layout_tv_picamount, "field 'mTvPicAmount'", TextView.class);
    target.mLayoutTvVideoTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_video_tip, "field 'mLayoutTvVideoTip'", TextView.class);
    target.mLayoutTvImageTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_image_tip, "field 'mLayoutTvImageTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckAttachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.mGvVideo = null;
    target.mGvPic = null;
    target.mTvVideoAmount = null;
    target.mTvPicAmount = null;
    target.mLayoutTvVideoTip = null;
    target.mLayoutTvImageTip = null;
  }
}
