/*
 * Binds the video-visit activity's view fields to views looked up by resource id, and later clears
 * them. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor fills seventeen fields from whatever root view it is given. Call unbind
 * once, after the views are no longer needed. A second call throws because the stored target has
 * already been set to null.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.hyphenate.easeui.widget.emchat.MyChronometer;
import com.hyphenate.media.EMCallSurfaceView;
import com.tw.sylero.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements Unbinder so the activity can keep this object and release its view references through
 * a single call.
 */
public class VisitVideoActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null from construction until unbind, and null afterward. unbind uses this to
   * detect a repeated call.
   */
  private VisitVideoActivity target;

  /**
   * Searches the whole window, so the activity's content view has to be set before this object is
   * built, or the required lookups fail.
   */
  public VisitVideoActivity_ViewBinding(VisitVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed. The quoted field name is the label used when a view is
   * missing or has an unexpected class.
   */
  public VisitVideoActivity_ViewBinding(VisitVideoActivity target, View source) {
    this.target = target;

    // The full-screen and small surfaces are separate views, so each needs its own id in the
    // layout.
    target.mSurfaceFull = Utils.findRequiredViewAsType(source, R.id.surface_full, "field 'mSurfaceFull'", EMCallSurfaceView.class);
    target.mSurfaceSmall = Utils.findRequiredViewAsType(source, R.id.surface_small, "field 'mSurfaceSmall'", EMCallSurfaceView.class);
    target.mBtnHangupCall = Utils.findRequiredViewAsType(source, R.id.btn_hangup_call, "field 'mBtnHangupCall'", AutoLinearLayout.class);
    target.mIvCameraRevert = Utils.findRequiredViewAsType(source, R.id.iv_camera_revert, "field 'mIvCameraRevert'", ImageView.class);
    target.mLlCameraRevert = Utils.findRequiredViewAsType(source, R.id.ll_camera_revert, "field 'mLlCameraRevert'", AutoLinearLayout.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", MyChronometer.class);
    target.mLayoutImgHead = Utils.findRequiredViewAsType(source, R.id.layout_img_head, "field 'mLayoutImgHead'", ImageView.class);
    target.mLayoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'mLayoutTvName'", TextView.class);
    target.mLayoutTvMsg = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvMsg'", TextView.class);
    target.mLayoutImgVideoTooltip = Utils.findRequiredViewAsType(source, R.id.layout_img_video_tooltip, "field 'mLayoutImgVideoTooltip'", ImageView.class);
    target.mLayoutTvWaitTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_wait_tooltip, "field 'mLayoutTvWaitTooltip'", TextView.class);
    target.mLayoutTvPersonCount = Utils.findRequiredViewAsType(source, R.id.layout_tv_person_count, "field 'mLayoutTvPersonCount'", TextView.class);
    target.mChronometerWait = Utils.findRequiredViewAsType(source, R.id.chronometer_wait, "field 'mChronometerWait'", MyChronometer.class);
    target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", RoundTextView.class);
    target.mLayoutInfoView = Utils.findRequiredViewAsType(source, R.id.layout_info_view, "field 'mLayoutInfoView'", RelativeLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", AutoRelativeLayout.class);
    target.mLayoutImgChangeCamera = Utils.findRequiredViewAsType(source, R.id.layout_img_change_camera, "field 'mLayoutImgChangeCamera'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // released after the guard has tripped.
    VisitVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails fast at the check above.
    this.target = null;

    // Nulling every bound field lets the views be collected even while the activity object is
    // still referenced.
    target.mSurfaceFull = null;
    target.mSurfaceSmall = null;
    target.mBtnHangupCall = null;
    target.mIvCameraRevert = null;
    target.mLlCameraRevert = null;
    target.mChronometer = null;
    target.mLayoutImgHead = null;
    target.mLayoutTvName = null;
    target.mLayoutTvMsg = null;
    target.mLayoutImgVideoTooltip = null;
    target.mLayoutTvWaitTooltip = null;
    target.mLayoutTvPersonCount = null;
    target.mChronometerWait = null;
    target.mLayoutTvCancel = null;
    target.mLayoutInfoView = null;
    target.mRootLayout = null;
    target.mLayoutImgChangeCamera = null;
  }
}
