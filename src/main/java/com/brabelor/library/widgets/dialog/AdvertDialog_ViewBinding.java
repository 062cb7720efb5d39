/*
 * ButterKnife binding for AdvertDialog. ButterKnife.bind finds this class by the target's class
 * name plus _ViewBinding. It looks up the four views by id inside the dialog's decor view and
 * writes them into the dialog's package-private fields, and unbind clears them again.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AdvertDialog_ViewBinding implements Unbinder {
  private AdvertDialog target;

  public AdvertDialog_ViewBinding(AdvertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is missing from the inflated layout or has a
   * different view type, so dialog_advert_detail must contain all four views.
   */
  public AdvertDialog_ViewBinding(AdvertDialog target, View source) {
    this.target = target;

    target.mDialogImgClose = Utils.findRequiredViewAsType(source, R.id.dialog_img_close, "field 'mDialogImgClose'", ImageView.class);
    target.mDialogImgAdvert = Utils.findRequiredViewAsType(source, R.id.dialog_img_advert, "field 'mDialogImgAdvert'", ImageView.class);
    target.mDialogTvDetail = Utils.findRequiredViewAsType(source, R.id.dialog_tv_detail, "field 'mDialogTvDetail'", RoundTextView.class);
    target.mLayoutViewRoot = Utils.findRequiredViewAsType(source, R.id.layout_view_root, "field 'mLayoutViewRoot'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogImgClose = null;
    target.mDialogImgAdvert = null;
    target.mDialogTvDetail = null;
    target.mLayoutViewRoot = null;
  }
}
