/*
 * Connects BaseArticleDetailActivity's WebView and ViewStub fields to the views with matching IDs
 * in its layout, and clears them again on unbind.
 */
package com.brabelor.library.ui.found;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

public class BaseArticleDetailActivity_ViewBinding implements Unbinder {
  private BaseArticleDetailActivity target;

  public BaseArticleDetailActivity_ViewBinding(BaseArticleDetailActivity target) {
    // When no source is given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseArticleDetailActivity_ViewBinding(BaseArticleDetailActivity target, View source) {
    this.target = target;

    target.layout_webView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layout_webView'", WebView.class);
    target.layout_viewStub = Utils.findRequiredViewAsType(source, R.id.layout_viewStub, "field 'layout_viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    BaseArticleDetailActivity target = this.target;
    // A second unbind throws instead of passing silently; clearing target first is what marks this
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_webView = null;
    target.layout_viewStub = null;
  }
}
