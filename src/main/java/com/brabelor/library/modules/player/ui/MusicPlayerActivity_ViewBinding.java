/*
 * Binds the music player screen's widgets to the activity's fields by view id, and releases them
 * again. Construction looks up twelve views under a root view and assigns each one to its field.
 * unbind may be called only once; it detaches from the activity and sets every one of those fields
 * back to null.
 */
package com.brabelor.library.modules.player.ui;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.navigationview.AGNavigationView;
import com.brabelor.library.R;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  private MusicPlayerActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target, View source) {
    this.target = target;

    // A lookup fails with an exception naming the field in the quoted text if the id is absent
    // under the root or its view has another type, so every one of these views must exist in the
    // layout.
    target.layoutNavigationMenu = Utils.findRequiredViewAsType(source, R.id.layout_navigation_menu, "field 'layoutNavigationMenu'", AGNavigationView.class);
    target.layoutTvName = Utils.findRequiredViewAsType(source, R.id.layout_tv_name, "field 'layoutTvName'", TextView.class);
    target.layoutTvAuthor = Utils.findRequiredViewAsType(source, R.id.layout_tv_author, "field 'layoutTvAuthor'", TextView.class);
    target.layoutTvContent = Utils.findRequiredViewAsType(source, R.id.layout_tv_content, "field 'layoutTvContent'", TextView.class);
    target.layoutTvStartTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_start_time, "field 'layoutTvStartTime'", TextView.class);
    target.layoutTvEndTime = Utils.findRequiredViewAsType(source, R.id.layout_tv_end_time, "field 'layoutTvEndTime'", TextView.class);
    // The seek bar field takes the view with the layout_seekbar id, not an id that matches its own
    // name.
    target.seekBarProgress = Utils.findRequiredViewAsType(source, R.id.layout_seekbar, "field 'seekBarProgress'", AppCompatSeekBar.class);
    target.layoutImgPreVoice = Utils.findRequiredViewAsType(source, R.id.layout_img_pre_voice, "field 'layoutImgPreVoice'", ImageView.class);
    target.layoutImgLeft15Min = Utils.findRequiredViewAsType(source, R.id.layout_img_left_15_min, "field 'layoutImgLeft15Min'", ImageView.class);
    target.layoutImgPlay = Utils.findRequiredViewAsType(source, R.id.layout_img_play, "field 'layoutImgPlay'", ImageView.class);
    target.layoutImgRight15Min = Utils.findRequiredViewAsType(source, R.id.layout_img_right_15_min, "field 'layoutImgRight15Min'", ImageView.class);
    target.layoutImgNextVoice = Utils.findRequiredViewAsType(source, R.id.layout_img_next_voice, "field 'layoutImgNextVoice'", ImageView.class);
  }

  @Override
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no reference to these views.
    target.layoutNavigationMenu = null;
    target.layoutTvName = null;
    target.layoutTvAuthor = null;
    target.layoutTvContent = null;
    target.layoutTvStartTime = null;
    target.layoutTvEndTime = null;
    target.seekBarProgress = null;
    target.layoutImgPreVoice = null;
    target.layoutImgLeft15Min = null;
    target.layoutImgPlay = null;
    target.layoutImgRight15Min = null;
    target.layoutImgNextVoice = null;
  }
}
