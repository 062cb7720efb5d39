/*
 * Connects the eight view fields of an UploadHandPrescriptionActivity to views found by ID under a
 * root view, and nulls them again on unbind. Each lookup checks that the view exists and has the
 * field's type, and fails with a message that names the field.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.MyGridView;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;

public class UploadHandPrescriptionActivity_ViewBinding implements Unbinder {
  private UploadHandPrescriptionActivity target;

  /**
   * The one-argument form searches the activity's whole window through its decor view, so it needs
   * the content view to be set already.
   */
  public UploadHandPrescriptionActivity_ViewBinding(UploadHandPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadHandPrescriptionActivity_ViewBinding(UploadHandPrescriptionActivity target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing or mistyped view throws, which leaves the
    // later fields unset.
    target.mItemImgIconHand = Utils.findRequiredViewAsType(source, R.id.item_img_icon_hand, "field 'mItemImgIconHand'", ImageView.class);
    target.mItemTvIconTitleHand = Utils.findRequiredViewAsType(source, R.id.item_tv_icon_title_hand, "field 'mItemTvIconTitleHand'", TextView.class);
    target.mLayoutHandImages = Utils.findRequiredViewAsType(source, R.id.layout_hand_images, "field 'mLayoutHandImages'", RelativeLayout.class);
    target.mLayoutGridView = Utils.findRequiredViewAsType(source, R.id.layout_gridView, "field 'mLayoutGridView'", MyGridView.class);
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollView, "field 'mLayoutScrollView'", ScrollView.class);
    target.mLayoutTvSave = Utils.findRequiredViewAsType(source, R.id.layout_tv_save, "field 'mLayoutTvSave'", RoundTextView.class);
    target.mLayoutBottomView = Utils.findRequiredViewAsType(source, R.id.layout_bottom_view, "field 'mLayoutBottomView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the member lets the fields still be cleared, while
    // any repeated unbind call is rejected.
    UploadHandPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemImgIconHand = null;
    target.mItemTvIconTitleHand = null;
    target.mLayoutHandImages = null;
    target.mLayoutGridView = null;
    target.mLayoutTvTooltip = null;
    target.mLayoutScrollView = null;
    target.mLayoutTvSave = null;
    target.mLayoutBottomView = null;
  }
}
