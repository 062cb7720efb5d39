/*
 * Binds the rich-text dialog's title, WebView, two buttons and root layout by id into its
 * package-visible fields and nulls them on unbind. The one-argument constructor searches from the
 * window's decor view, so the content view has to be set first, and each lookup fails with a
 * message naming the field when its view is missing.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WebViewProtocolDialog_ViewBinding implements Unbinder {
	private WebViewProtocolDialog target;

	public WebViewProtocolDialog_ViewBinding(WebViewProtocolDialog target) {
		// The decor view is the window root, so every id inside the set content view is reachable.
		this(target, target.getWindow().getDecorView());
	}

	public WebViewProtocolDialog_ViewBinding(WebViewProtocolDialog target, View source) {
		this.target = target;

		target.mLayoutTvTitle = Utils.findRequiredViewAsType(source, R.id.layout_tv_title, "field 'mLayoutTvTitle'", TextView.class);
		target.mLayoutWebView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'mLayoutWebView'", WebView.class);
		target.mLayoutTvCancel = Utils.findRequiredViewAsType(source, R.id.layout_tv_cancel, "field 'mLayoutTvCancel'", TextView.class);
		target.mLayoutTvOk = Utils.findRequiredViewAsType(source, R.id.layout_tv_ok, "field 'mLayoutTvOk'", TextView.class);
		// The root must be an AutoRelativeLayout in the layout, as the cast to the declared class
		// requires.
		target.mDialogLayoutRoot = Utils.findRequiredViewAsType(source, R.id.dialog_layout_root, "field 'mDialogLayoutRoot'", AutoRelativeLayout.class);
	}

	@Override
	public void unbind() {
		WebViewProtocolDialog target = this.target;
		// A second unbind throws because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayoutTvTitle = null;
		target.mLayoutWebView = null;
		target.mLayoutTvCancel = null;
		target.mLayoutTvOk = null;
		target.mDialogLayoutRoot = null;
	}
}
