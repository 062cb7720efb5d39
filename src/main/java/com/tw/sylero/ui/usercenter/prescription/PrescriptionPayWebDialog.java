/*
 * A fixed-size dialog hosting a JS-bridge WebView for a prescription payment page. onCreate binds
 * the views, configures the window, then sizes it, sets up the WebView and registers the bridge
 * handlers. show(url) displays the dialog and then loads the page. Page script can close the
 * dialog, ask the host to refresh through OnPayWebListener, close PrescriptionDetailActivity, or
 * raise a confirm alert. The host should call pause and reload alongside its own lifecycle.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.ui.AGViewUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.tw.sylero.R;
import com.brabelor.library.model.common.NativeAlertReq;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

public class PrescriptionPayWebDialog extends Dialog{

    BridgeWebView mDialogWebview;
    RelativeLayout mLayoutViewRoot;

    private String mUrl;

    private Context mContext;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public PrescriptionPayWebDialog(Context context) {
        super(context, R.style.DialogNormalStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_prescription_pay_web);
        // Binding must come before initDialog, because initWebView and registerJSMethod use
        // mDialogWebview.
        ButterKnife.bind(this);
        AGViewUtil.setDialogWindow(getWindow());
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        initDialog();
    }

    private void initDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Both sizes are scaled from screen width, so the 300:390 aspect ratio holds on every
        // screen.
        p.width = AutoUtils.getPercentWidthSize(300);
        p.height = AutoUtils.getPercentWidthSize(390);

        getWindow().setAttributes(p);

        initWebView();
        registerJSMethod();
    }

    @SuppressWarnings("all")
    private void initWebView() {
        WebSettings webSettings = mDialogWebview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);//支持JS
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);

        //获取sharePreference中保存的userAgent，追加到默认UserAgent之后
        String userAgent = AGSharedPreferences.getValueBySharePreference("userAgent", mContext);
        if (!TextUtils.isEmpty(userAgent)) {
            // The stored agent is appended after the default one with a space, and only when the
            // preference is non-empty.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + userAgent);
        }
        // 混合内容使用兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mDialogWebview.setWebViewClient(new BridgeWebViewClient(mDialogWebview) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //优先执行 接口请求
                if (url.startsWith("yy://") || url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

        });
    }

    private void registerJSMethod() {
        // Messages sent without a registered handler name get no callback and no action.
        mDialogWebview.setDefaultHandler(new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

            }
        });
        mDialogWebview.registerHandler("YSS_Native_CloseWindows", (data, function) -> {

            // Each handler ends with onCallBack("") so the page's bridge call completes.
            cancel();
            function.onCallBack("");
        });
        mDialogWebview.registerHandler("YSS_Native_Reload", (data, function)->{//刷新页面，重新获取数据
            // The dialog closes first, then the listener, if set, refreshes the host's data.
            cancel();
            if(mOnPayWebListener!=null){
                mOnPayWebListener.onRefreshView();
            }
            function.onCallBack("");
        });
        //(JS: YSS_Native_Pop  表示原生将当前webview出栈，执行到上一级)
        mDialogWebview.registerHandler("YSS_Native_Pop",(data,function)->{
            cancel();
            // Besides closing the dialog, this ends PrescriptionDetailActivity through
            // ActivityHelper.
            ActivityHelper.getInstance().finishActivity(PrescriptionDetailActivity.class);
            function.onCallBack("");
        });
        //(JS: YSS_Native_Alert  参数：data 为 NativeAlertReq 的 JSON)
        mDialogWebview.registerHandler("YSS_Native_Alert",(data,function)->{
            // Empty data, or JSON that Gson maps to null, returns without calling back to the
            // page.
            if(TextUtils.isEmpty(data)){
                return;
            }
            NativeAlertReq nativeAlertReq=new Gson().fromJson(data,NativeAlertReq.class);
            if(nativeAlertReq==null){
                return;
            }
            ConfirmDialog confirmDialog=new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
                @Override
                public void onOKClick() {
                    cancel();
                    ActivityHelper.getInstance().finishActivity(PrescriptionDetailActivity.class);
                }

                @Override
                public void onCancelClick() {

                }
            });
            // The alert has only an OK button because the cancel text is null, and neither back
            // nor cancel dismisses it. OK closes this dialog and PrescriptionDetailActivity.
            confirmDialog.show();
            confirmDialog.setTitle(nativeAlertReq.getTitle());
            confirmDialog.setMsg(nativeAlertReq.getMessage());
            confirmDialog.setCancelText(null);
            confirmDialog.setOKText("确定");
            confirmDialog.setBackCancel(false);
            confirmDialog.setCancelDismiss(false);
        });

    }

    public void show(String url) {
        // show() runs first so onCreate has bound the WebView; loading before the first show would
        // hit an unbound field.
        show();

        mUrl = url;
        mDialogWebview.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog and PrescriptionDetailActivity and returns false; other keys get
        // Dialog's default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://物理返回键
                dismiss();
                ActivityHelper.getInstance().finishActivity(PrescriptionDetailActivity.class);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void reload() {
        //再次启动相关页面
        if (mDialogWebview != null) {
            mDialogWebview.onResume();
            mDialogWebview.resumeTimers();

            // After resuming the WebView and its JavaScript timers, the page's
            // YSS_JS_Become_Active function is invoked.
            mDialogWebview.loadUrl("javascript:YSS_JS_Become_Active()");
        }
    }

    public void pause() {
        //暂停webView
        if (mDialogWebview != null) {
            mDialogWebview.onPause();
            mDialogWebview.pauseTimers();
        }
    }
    /**
     * Optional listener; only the YSS_Native_Reload handler calls it.
     */
    OnPayWebListener mOnPayWebListener;

    public void setOnPayWebListener(OnPayWebListener listener){
        mOnPayWebListener=listener;
    }

    interface OnPayWebListener{
        void onRefreshView();
    }

}
