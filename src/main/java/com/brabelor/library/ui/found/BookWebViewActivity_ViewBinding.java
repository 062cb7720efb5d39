/*
 * Connects BookWebViewActivity's eight view fields to the views with matching IDs in its layout,
 * and clears them all on unbind. Each lookup throws if the view is missing or of another type, so
 * the layout and the fields must stay in step; the string passed with each lookup names the field
 * in that message. unbind nulls every field so the views are no longer held, and a second call
 * throws because the target has already been cleared.
 */
package com.brabelor.library.ui.found;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BookWebViewActivity_ViewBinding implements Unbinder {
  private BookWebViewActivity target;

  public BookWebViewActivity_ViewBinding(BookWebViewActivity target) {
    // When no source is given, the decor view is searched, so the activity's content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  public BookWebViewActivity_ViewBinding(BookWebViewActivity target, View source) {
    this.target = target;

    // Every one of these views is required; a layout without any of these IDs fails here instead
    // of later with a null field.
    target.layout_webView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layout_webView'", WebView.class);
    target.layout_progress_bar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layout_progress_bar'", ProgressBar.class);
    target.layout_player = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layout_player'", RelativeLayout.class);
    target.layout_img_player = Utils.findRequiredViewAsType(source, R.id.layout_img_player, "field 'layout_img_player'", ImageView.class);
    target.layout_tv_player_title = Utils.findRequiredViewAsType(source, R.id.layout_tv_player_title, "field 'layout_tv_player_title'", TextView.class);
    target.layout_tv_player_time = Utils.findRequiredViewAsType(source, R.id.layout_tv_player_time, "field 'layout_tv_player_time'", TextView.class);
    target.layout_guide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layout_guide'", RelativeLayout.class);
    target.layout_img_guide = Utils.findRequiredViewAsType(source, R.id.layout_img_guide, "field 'layout_img_guide'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's callbacks see null view fields, which the progress callback
    // checks for.
    target.layout_webView = null;
    target.layout_progress_bar = null;
    target.layout_player = null;
    target.layout_img_player = null;
    target.layout_tv_player_title = null;
    target.layout_tv_player_time = null;
    target.layout_guide = null;
    target.layout_img_guide = null;
  }
}
