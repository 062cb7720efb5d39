/*
 * Fills four view fields of ShowBigImageActivity from its layout: the delete and save images, the
 * count text and the ViewPager. It clears them on unbind and sets no listeners.
 */
package com.brabelor.library.modules.album;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
  private ShowBigImageActivity target;

  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
    this.target = target;

    target.layout_img_del = Utils.findRequiredViewAsType(source, R.id.layout_img_del, "field 'layout_img_del'", ImageView.class);
    target.layout_tv_count = Utils.findRequiredViewAsType(source, R.id.layout_tv_count, "field 'layout_tv_count'", TextView.class);
    target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", ViewPager.class);
    // The save image's field name differs from its id, layout_img_save; the quoted text names the
    // field for the error message.
    target.mLayoutImgSave = Utils.findRequiredViewAsType(source, R.id.layout_img_save, "field 'mLayoutImgSave'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowBigImageActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_img_del = null;
    target.layout_tv_count = null;
    target.layout_viewpager = null;
    target.mLayoutImgSave = null;
  }
}
