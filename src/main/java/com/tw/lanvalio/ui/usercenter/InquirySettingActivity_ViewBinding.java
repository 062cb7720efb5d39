/*
 * Looks up six views of an InquirySettingActivity layout (one ListView and five TextViews) and
 * assigns them to the activity's fields, then sets those fields back to null in unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root view passed in. Each lookup goes through Utils.findRequiredViewAsType, whose
 * quoted string names the field it fills.
 */
package com.tw.lanvalio.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.lanvalio.R;

/**
 * describe：接诊设置
 */

public class InquirySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so null here means the bindings are already
   * released.
   */
  private InquirySettingActivity target;

  @UiThread
  public InquirySettingActivity_ViewBinding(InquirySettingActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquirySettingActivity_ViewBinding(InquirySettingActivity target, View source) {
    this.target = target;

    target.layout_listview_everyday = Utils.findRequiredViewAsType(source, R.id.layout_listview_everyday, "field 'layout_listview_everyday'", ListView.class);
    target.layout_tv_money = Utils.findRequiredViewAsType(source, R.id.layout_tv_money, "field 'layout_tv_money'", TextView.class);
    target.layout_tv_default_time = Utils.findRequiredViewAsType(source, R.id.layout_tv_default_time, "field 'layout_tv_default_time'", TextView.class);
    target.layout_tv_image_text = Utils.findRequiredViewAsType(source, R.id.layout_tv_image_text, "field 'layout_tv_image_text'", TextView.class);
    target.layout_tv_video = Utils.findRequiredViewAsType(source, R.id.layout_tv_video, "field 'layout_tv_video'", TextView.class);
    target.layout_tv_minute_money_toolip = Utils.findRequiredViewAsType(source, R.id.layout_tv_minute_money_toolip, "field 'layout_tv_minute_money_toolip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirySettingActivity target = this.target;
    // Each binding can be released only once, and a second unbind call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means that any later unbind call fails on
    // the check above.
    this.target = null;

    target.layout_listview_everyday = null;
    target.layout_tv_money = null;
    target.layout_tv_default_time = null;
    target.layout_tv_image_text = null;
    target.layout_tv_video = null;
    target.layout_tv_minute_money_toolip = null;
  }
}
