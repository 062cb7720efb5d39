/*
 * Binds the activity's views to its fields. It looks up each id in a source view, which defaults
 * to the window's decor view, and casts the result to the field's type; the findRequired lookups
 * report the field name in their error when a view is missing. unbind sets each bound field to
 * null and clears the stored target, so a second unbind throws instead of running again.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.viewpager.CustomViewPager;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BasePrescribe2PatientActivity_ViewBinding implements Unbinder {
  private BasePrescribe2PatientActivity target;

  public BasePrescribe2PatientActivity_ViewBinding(BasePrescribe2PatientActivity target) {
    // The decor view is the whole window, so every id bound below has to exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public BasePrescribe2PatientActivity_ViewBinding(BasePrescribe2PatientActivity target,
      View source) {
    this.target = target;

    target.mLayoutTvInquiry = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg, "field 'mLayoutTvInquiry'", TextView.class);
    target.mLayoutTvInquiry2 = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg2, "field 'mLayoutTvInquiry2'", TextView.class);
    target.mLayoutTvInquiry3 = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg3, "field 'mLayoutTvInquiry3'", TextView.class);
    target.mLayoutTvMsgNull = Utils.findRequiredViewAsType(source, R.id.layout_tv_msg_null, "field 'mLayoutTvMsgNull'", TextView.class);
    target.mLayoutImgRight = Utils.findRequiredViewAsType(source, R.id.layout_img_right, "field 'mLayoutImgRight'", ImageView.class);
    target.mLayoutContentTop = Utils.findRequiredViewAsType(source, R.id.layout_content_top, "field 'mLayoutContentTop'", RelativeLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", RoundTextView.class);
    // This view is bound as a plain View with no cast, matching the field's declared type.
    target.mLayoutButtonsBlank = Utils.findRequiredView(source, R.id.layout_buttons_blank, "field 'mLayoutButtonsBlank'");
    target.mLayoutTvSend = Utils.findRequiredViewAsType(source, R.id.layout_tv_send, "field 'mLayoutTvSend'", RoundTextView.class);
    target.mLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_buttons, "field 'mLayoutButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BasePrescribe2PatientActivity target = this.target;
    // The target is cleared before the fields, so a repeated call always fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvInquiry = null;
    target.mLayoutTvInquiry2 = null;
    target.mLayoutTvInquiry3 = null;
    target.mLayoutTvMsgNull = null;
    target.mLayoutImgRight = null;
    target.mLayoutContentTop = null;
    target.mTabs = null;
    target.mPager = null;
    target.mLayoutTvSave = null;
    target.mLayoutButtonsBlank = null;
    target.mLayoutTvSend = null;
    target.mLayoutButtons = null;
  }
}
