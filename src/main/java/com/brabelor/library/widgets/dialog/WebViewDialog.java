/*
 * Shows a bottom-anchored sheet with a title, an icon, a close button and either an HTML body in a
 * WebView or a plain text body. onCreate sets the layout and window look, then initDialog finds
 * the views by id, so the setters only have an effect after the dialog is created. setHtmlContent
 * and setTextContent switch which body view is visible and adjust the window height through
 * setWebViewHeight.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.pattern.HtmlRegexpUtil;
import com.ag.common.screen.ScreenUtils;
import com.brabelor.library.R;
import com.brabelor.library.utils.WebviewUtils;

public class WebViewDialog extends Dialog {

    private TextView dialog_tv_title;
    private ImageView dialog_img;
    private ImageView dialog_img_del;
    private WebView dialog_webview;
    private Context mContext;
    private TextView layout_tv_tooltip;

    public WebViewDialog(Context context) {
        // The bottom style pairs with the gravity set in onCreate to anchor the dialog at the
        // screen's bottom edge.
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在dialog的onCreate中设置windows的style
        setContentView(R.layout.dialog_drug_webview);
        // A transparent background and zero decor padding let the layout's own background reach
        // the window edges.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCanceledOnTouchOutside(true);

        initDialog();
    }

    /**
     * Width is always full-screen, but height changes only for positive values; passing 0 keeps
     * whatever height the window already has.
     */
    private void setWebViewHeight(int webViewHeight) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; //此处是webView的最大的宽度
        if (webViewHeight > 0) {
            layoutParams.height = webViewHeight;
        }
        getWindow().setAttributes(layoutParams);
    }

    private void initDialog() {
        // Views are looked up directly after setContentView; before onCreate all these fields are
        // null and the setters do nothing.
        dialog_img = (ImageView) findViewById(R.id.dialog_img);
        dialog_tv_title = (TextView) findViewById(R.id.dialog_tv_title);
        dialog_img_del = (ImageView) findViewById(R.id.dialog_img_del);
        dialog_webview = (WebView) findViewById(R.id.dialog_webview);
        dialog_img_del.setOnClickListener(clickListener);
        layout_tv_tooltip = (TextView) findViewById(R.id.layout_tv_tooltip);
    }

    public  void setTitle(String title) {
        // Null or empty titles are ignored, keeping the layout's default text.
        if (dialog_tv_title != null && !TextUtils.isEmpty(title))
            dialog_tv_title.setText(title);
    }

    public  void setHtmlContent(String content) {
        if (dialog_webview != null && !TextUtils.isEmpty(content)) {
            // Half the screen height, for example 960 pixels on a 1920-pixel screen, gives the
            // WebView room to scroll long content.
            setWebViewHeight(ScreenUtils.getScreenHeight(mContext) / 2);
            dialog_webview.setVisibility(View.VISIBLE);
            layout_tv_tooltip.setVisibility(View.GONE);
            // The content is first processed by HtmlRegexpUtil and WebviewUtils, then loaded as
            // UTF-8 HTML with no base URL.
            dialog_webview.loadData(WebviewUtils.replaceHtml(HtmlRegexpUtil.geTrueHtml(content)), "text/html; charset=UTF-8", null);
        }
    }

    /**
     * Hides the WebView and shows the text view; the height argument of 0 leaves any height set by
     * an earlier HTML call in place.
     */
    public  void setTextContent(String content) {
        if (layout_tv_tooltip != null && !TextUtils.isEmpty(content)) {
            setWebViewHeight(0);
            dialog_webview.setVisibility(View.GONE);
            layout_tv_tooltip.setText(content);
            layout_tv_tooltip.setVisibility(View.VISIBLE);
        }
    }

    public  void setDialogIcon(int resId) {
        // Only guarded against a missing view; any drawable resource id is accepted.
        if (dialog_img != null) dialog_img.setImageResource(resId);
    }

    /**
     * Registered only on the close image, and the id check limits dismissal to that view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //删除事件
            if (v.getId() == R.id.dialog_img_del) {
                dismiss();
            }
        }
    };
}
