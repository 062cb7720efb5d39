/*
 * Connects the six annotated fields of InquirySettingActivity to views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view. unbind may
 * be called only once, and after it the fields are null.
 */
package com.tw.sylero.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class InquirySettingActivity_ViewBinding implements Unbinder {
  private InquirySettingActivity target;

  @UiThread
  public InquirySettingActivity_ViewBinding(InquirySettingActivity target) {
    // Delegates with the window's decor view as the search root, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquirySettingActivity_ViewBinding(InquirySettingActivity target, View source) {
    this.target = target;

    // Each lookup matches an id to the field's type; a view that is absent or of another type
    // makes the lookup throw, and the quoted field name appears in that error.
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.layout_listview_everyday = null;
    target.layout_tv_money = null;
    target.layout_tv_default_time = null;
    target.layout_tv_image_text = null;
    target.layout_tv_video = null;
    target.layout_tv_minute_money_toolip = null;
  }
}
