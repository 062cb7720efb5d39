/*
 * Connects AlbumCropActivity to its layout. The constructor finds the required crop view by id and
 * stores it in the activity's field, and unbind clears that field. A second unbind throws
 * IllegalStateException because the target is cleared on the first call.
 */
package com.brabelor.library.modules.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.brabelor.library.R;

public class AlbumCropActivity_ViewBinding implements Unbinder {
  private AlbumCropActivity target;

  @UiThread
  public AlbumCropActivity_ViewBinding(AlbumCropActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumCropActivity_ViewBinding(AlbumCropActivity target, View source) {
    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumCropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
  }
}
