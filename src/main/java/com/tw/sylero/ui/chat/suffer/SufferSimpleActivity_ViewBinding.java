/*
 * Binds the five @BindView fields of SufferSimpleActivity for ButterKnife and clears them again on
 * unbind.
 */
package com.tw.sylero.ui.chat.suffer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.sylero.R;
import com.brabelor.library.widgets.UserTopView;

public class SufferSimpleActivity_ViewBinding implements Unbinder {
  private SufferSimpleActivity target;

  public SufferSimpleActivity_ViewBinding(SufferSimpleActivity target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public SufferSimpleActivity_ViewBinding(SufferSimpleActivity target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing or the view has the wrong class, and it names the
    // field in the message.
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", UserTopView.class);
    target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", NormalTextImageRightView.class);
    target.layout_area = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layout_area'", NormalTextImageRightView.class);
    target.layout_img_back = Utils.findRequiredViewAsType(source, R.id.layout_img_back, "field 'layout_img_back'", ImageView.class);
    target.mLayoutAddSuffer = Utils.findRequiredViewAsType(source, R.id.layout_add_suffer, "field 'mLayoutAddSuffer'", NoShadowButton.class);
  }

  @Override
  public void unbind() {
    SufferSimpleActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_age = null;
    target.layout_area = null;
    target.layout_img_back = null;
    target.mLayoutAddSuffer = null;
  }
}
