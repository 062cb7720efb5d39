/*
 * Assigns the activity's two toggle buttons and its top button row to its fields by view id. Each
 * lookup uses ButterKnife's required-view lookup, which fails if the view is missing or of another
 * type. unbind nulls those fields and drops the target, so a second unbind throws.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.brabelor.library.R;

public class AudioDownloadManageActivity_ViewBinding implements Unbinder {
  private AudioDownloadManageActivity target;

  public AudioDownloadManageActivity_ViewBinding(AudioDownloadManageActivity target) {
    // Views are searched from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDownloadManageActivity_ViewBinding(AudioDownloadManageActivity target, View source) {
    this.target = target;

    target.mLayoutBtnHasDownload = Utils.findRequiredViewAsType(source, R.id.layout_btn_has_download, "field 'mLayoutBtnHasDownload'", NoShadowButton.class);
    target.mLayoutBtnDownloading = Utils.findRequiredViewAsType(source, R.id.layout_btn_downloading, "field 'mLayoutBtnDownloading'", NoShadowButton.class);
    target.layout_top_buttons = Utils.findRequiredViewAsType(source, R.id.layout_top_buttons, "field 'layout_top_buttons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AudioDownloadManageActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBtnHasDownload = null;
    target.mLayoutBtnDownloading = null;
    target.layout_top_buttons = null;
  }
}
