/*
 * Binds the WebView field of SystemMessageDetailActivity, searching the window decor view by
 * default, and nulls it on unbind. Binding throws if R.id.layout_webView is missing or is not a
 * WebView, and a second unbind throws.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabelor.library.R;

/**
 * 系统消息-详情
 */

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
    private SystemMessageDetailActivity target;

    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target, View source) {
        this.target = target;

        target.layout_webView = Utils.findRequiredViewAsType(source, R.id.layout_webView, "field 'layout_webView'", WebView.class);
    }

    @Override
    public void unbind() {
        SystemMessageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_webView = null;
    }
}
