/*
 * Looks up the tooltip TextView and the three ImageViews of an UploadPrescriptionActivity by ID
 * under a root view, stores them in its fields, and nulls those fields on unbind.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tw.sylero.R;

public class UploadPrescriptionActivity_ViewBinding implements Unbinder {
  private UploadPrescriptionActivity target;

  /**
   * Defaults the search root to the activity's decor view, which covers the activity's whole
   * window.
   */
  public UploadPrescriptionActivity_ViewBinding(UploadPrescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadPrescriptionActivity_ViewBinding(UploadPrescriptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is missing or the view is of another type, and the message
    // names the field.
    target.mLayoutTvTooltip = Utils.findRequiredViewAsType(source, R.id.layout_tv_tooltip, "field 'mLayoutTvTooltip'", TextView.class);
    target.mLayoutImgOnlineOrder = Utils.findRequiredViewAsType(source, R.id.layout_img_online_order, "field 'mLayoutImgOnlineOrder'", ImageView.class);
    target.mLayoutImgCamera = Utils.findRequiredViewAsType(source, R.id.layout_img_camera, "field 'mLayoutImgCamera'", ImageView.class);
    target.mLayoutImgAlbum = Utils.findRequiredViewAsType(source, R.id.layout_img_album, "field 'mLayoutImgAlbum'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The held target is taken and cleared first, so a second unbind sees null and throws
    // IllegalStateException.
    UploadPrescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTvTooltip = null;
    target.mLayoutImgOnlineOrder = null;
    target.mLayoutImgCamera = null;
    target.mLayoutImgAlbum = null;
  }
}
