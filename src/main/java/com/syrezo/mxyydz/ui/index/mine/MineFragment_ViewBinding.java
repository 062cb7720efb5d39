/*
 * Connects MineFragment's annotated view fields to the views inside a given root and later clears
 * them. The constructor looks up each id under source and casts it to the field's type. unbind
 * nulls the same fields and drops its target, so it can run only once per binding.
 */
package com.syrezo.mxyydz.ui.index.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.widgets.UserTopView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class, and the quoted field description appears in its message. A new bound field in
    // MineFragment needs a line here and a matching null in unbind.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_navigation_menu = Utils.findRequiredViewAsType(source, R.id.layout_navigation_menu, "field 'layout_navigation_menu'", AGNavigationView.class);
    target.layout_system_message = Utils.findRequiredViewAsType(source, R.id.layout_system_message, "field 'layout_system_message'", NormalTextImageRightView.class);
    target.mLayoutWithHelp = Utils.findRequiredViewAsType(source, R.id.layout_with_help, "field 'mLayoutWithHelp'", NormalTextImageRightView.class);
    target.mLayoutUserinfo = Utils.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'mLayoutUserinfo'", NormalTextImageRightView.class);
    target.mLayoutInviteFriends = Utils.findRequiredViewAsType(source, R.id.layout_invite_friends, "field 'mLayoutInviteFriends'", NormalTextImageRightView.class);
    target.mLayoutSettting = Utils.findRequiredViewAsType(source, R.id.layout_settting, "field 'mLayoutSettting'", NormalTextImageRightView.class);
    target.layout_download_manage = Utils.findRequiredViewAsType(source, R.id.layout_download_manage, "field 'layout_download_manage'", NormalTextImageRightView.class);
    target.layout_study_record = Utils.findRequiredViewAsType(source, R.id.layout_study_record, "field 'layout_study_record'", NormalTextImageRightView.class);
    target.layout_scan_code = Utils.findRequiredViewAsType(source, R.id.layout_scan_code, "field 'layout_scan_code'", NormalTextImageRightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.layout_top = null;
    target.layout_navigation_menu = null;
    target.layout_system_message = null;
    target.mLayoutWithHelp = null;
    target.mLayoutUserinfo = null;
    target.mLayoutInviteFriends = null;
    target.mLayoutSettting = null;
    target.layout_download_manage = null;
    target.layout_study_record = null;
    target.layout_scan_code = null;
  }
}
