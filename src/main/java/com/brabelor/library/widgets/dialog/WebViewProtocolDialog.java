/*
 * Sets up a rich-text dialog with a title, a WebView and cancel and confirm buttons, binding them
 * through ButterKnife after setting the layout. The window is then adjusted by AGViewUtil before
 * initView runs.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ag.common.ui.AGViewUtil;
import com.brabelor.library.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 富文本Dialog
 *
 */
public class WebViewProtocolDialog extends Dialog {

    TextView mLayoutTvTitle;
    WebView mLayoutWebView;
    TextView mLayoutTvCancel;
    TextView mLayoutTvOk;
    /**
     * These views are filled by ButterKnife.bind and are only non-null after onCreate.
     */
    AutoRelativeLayout mDialogLayoutRoot;

    private Context mContext;

    public WebViewProtocolDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_protocol_webview);
        ButterKnife.bind(this);
        // The window must exist and hold the content before its attributes are adjusted, hence
        // after setContentView.
        AGViewUtil.setDialogWindow(getWindow());
        initView();
    }

    private void initView() {

    }


}
