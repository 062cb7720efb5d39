/*
 * Uses Butterknife to bind BasePrescriptionImageActivity's six view fields to their layout views
 * by id, and to clear them again. Utils.findRequiredViewAsType throws IllegalStateException if an
 * id is missing or its view has another type, and the quoted field name appears in the message.
 * unbind can run only once.
 */
package com.brabelor.library.ui.patient;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class BasePrescriptionImageActivity_ViewBinding implements Unbinder {
  private BasePrescriptionImageActivity target;

  public BasePrescriptionImageActivity_ViewBinding(BasePrescriptionImageActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public BasePrescriptionImageActivity_ViewBinding(BasePrescriptionImageActivity target, View source) {
    this.target = target;

    target.mLayoutTvGetStores = Utils.findRequiredViewAsType(source, R.id.layout_tv_get_stores, "field 'mLayoutTvGetStores'", TextView.class);
    target.mLayoutTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tooltip, "field 'mLayoutTooltip'", LinearLayout.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_viewPager, "field 'mLayoutViewPager'", ViewPager.class);
    target.mLayoutTvContinue = Utils.findRequiredViewAsType(source, R.id.layout_tv_continue, "field 'mLayoutTvContinue'", RoundTextView.class);
    target.mLayoutTvBottomTip = Utils.findRequiredViewAsType(source, R.id.layout_tv_bottom_tip, "field 'mLayoutTvBottomTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BasePrescriptionImageActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvGetStores = null;
    target.mLayoutTooltip = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutViewPager = null;
    target.mLayoutTvContinue = null;
    target.mLayoutTvBottomTip = null;
  }
}
