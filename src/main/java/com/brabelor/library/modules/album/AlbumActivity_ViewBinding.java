/*
 * Connects AlbumActivity to its layout: it looks up the layout_bottom RelativeLayout and two text
 * views into the activity's fields, and wires three views to the activity's openAlbum, send and
 * preview methods. unbind undoes this, clearing the fields and the listeners, and may run only
 * once per binding.
 */
package com.brabelor.library.modules.album;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;
  private View viewLayoutTvTitle;
  private View viewLayoutTvSendCount;
  private View viewLayoutTvPreview;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing or has the
    // wrong type, so layout and fields must stay in step.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_tv_title, "field 'layout_tv_title' and method 'openAlbum'");
    target.layout_tv_title = Utils.castView(view, R.id.layout_tv_title, "field 'layout_tv_title'", TextView.class);
    // Kept here so unbind can detach the listener later.
    viewLayoutTvTitle = view;
    // Debouncing ignores further clicks until the main thread has run its re-enable post, so a
    // fast double tap calls openAlbum once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tv_send_count, "field 'layout_tv_send_count' and method 'send'");
    target.layout_tv_send_count = Utils.castView(view, R.id.layout_tv_send_count, "field 'layout_tv_send_count'", TextView.class);
    viewLayoutTvSendCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    // The preview view only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.layout_tv_preview, "method 'preview'");
    viewLayoutTvPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_bottom = null;
    target.layout_tv_title = null;
    target.layout_tv_send_count = null;

    viewLayoutTvTitle.setOnClickListener(null);
    viewLayoutTvTitle = null;
    viewLayoutTvSendCount.setOnClickListener(null);
    viewLayoutTvSendCount = null;
    viewLayoutTvPreview.setOnClickListener(null);
    viewLayoutTvPreview = null;
  }
}
