/*
 * Binds five views of WebViewActivity by id and clears them again, following ButterKnife's
 * Unbinder contract: the web view, progress bar, add button, error layout and refresh text. The
 * one-argument constructor searches the activity's decor view, and the two-argument one accepts
 * any root. Each lookup throws, naming the field, if the id is missing or the view has another
 * type.
 */
package com.brabelor.library.ui.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ag.controls.customview.NoShadowButton;
import com.brabelor.library.R;
import com.flyco.roundview.RoundTextView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 网页
 */
public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // The decor view covers the whole window, so views from the activity's content layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must contain all five ids with these view types.
        target.layout_webView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layout_webView'", BridgeWebView.class);
        target.layout_progress_bar = Utils.findRequiredViewAsType(source, R.id.layout_progress_bar, "field 'layout_progress_bar'", ProgressBar.class);
        target.mLayoutBtnAdd = Utils.findRequiredViewAsType(source, R.id.layout_btn_add, "field 'mLayoutBtnAdd'", NoShadowButton.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutTvRefresh = Utils.findRequiredViewAsType(source, R.id.layout_tv_refresh, "field 'mLayoutTvRefresh'", RoundTextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above instead of clearing fields
        // twice.
        this.target = null;

        // After this, the activity's view fields are null, so code that runs later must not use
        // them.
        target.layout_webView = null;
        target.layout_progress_bar = null;
        target.mLayoutBtnAdd = null;
        target.mLayoutError = null;
        target.mLayoutTvRefresh = null;
    }
}
