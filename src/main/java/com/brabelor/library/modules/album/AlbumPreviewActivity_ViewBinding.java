/*
 * Connects AlbumPreviewActivity to its layout. The constructor looks up the pager, checkbox and
 * send button by id and writes them into the activity's fields, failing if any of them is absent.
 * unbind nulls all three fields. A second unbind throws IllegalStateException because the target
 * reference is cleared on the first call.
 */
package com.brabelor.library.modules.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
  private AlbumPreviewActivity target;

  @UiThread
  public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target, View source) {
    this.target = target;

    target.layout_viewpager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'layout_viewpager'", ViewPager.class);
    target.layout_checkbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layout_checkbox'", CheckBox.class);
    target.layout_btn_send = Utils.findRequiredViewAsType(source, R.id.layout_btn_send, "field 'layout_btn_send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_viewpager = null;
    target.layout_checkbox = null;
    target.layout_btn_send = null;
  }
}
