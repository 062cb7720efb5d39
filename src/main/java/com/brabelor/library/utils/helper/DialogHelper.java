/*
 * Shared entry point for the app's dialogs: bottom sheets, confirm dialogs, a one-button notice,
 * the mobile-data prompt, and the service agreement and privacy prompt. The showBottomDialog and
 * showConfirmDialog overloads pass their defaults down to the longest form, which builds and shows
 * the dialog. The instance also holds the wifi-only playback flag, which the mobile-data prompt
 * changes and checkNoWifiDialog reads. It keeps the last protocol and wifi dialogs, so a repeat
 * call can dismiss or skip them. Dialogs without a context argument use the last activity from
 * ActivityHelper.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.AGBottomDialog;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.NetworkStateUtils;
import com.ag.common.res.AGPackage;
import com.brabelor.library.R;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

public class DialogHelper {
    private static volatile DialogHelper instance;
    /**
     * Kept only in memory on the singleton, so once the user allows mobile data it stays allowed
     * until set again or the process restarts.
     */
    private boolean mOnlyWifiPlay = true;//是否只在wifi 下播放

    /**
     * Held so a later showProtocolDialog can dismiss the one still showing.
     */
    ConfirmDialog mProtocalDialog;

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }

    public void showBottomDialog(Context context, String title, String okString, AGBottomDialog.OnSheetItemClickListener onSheetItemClickListener) {
        showBottomDialog(context, title, okString, null, onSheetItemClickListener, null);
    }

    public void showBottomDialog(Context context, String title, String okString, String cancelString, AGBottomDialog.OnSheetItemClickListener onSheetItemClickListener) {
        showBottomDialog(context, title, okString, cancelString, onSheetItemClickListener, null);
    }

    public void showBottomDialog(Context context, String title, String okString, String cancelString, AGBottomDialog.OnSheetItemClickListener onSheetItemClickListener, DialogInterface.OnDismissListener dismissListener) {
        showBottomDialog(context, title, okString, cancelString, onSheetItemClickListener, null, dismissListener);
    }

    public void showBottomDialog(Context context, String title, String okString, String cancelString, AGBottomDialog.OnSheetItemClickListener onSheetItemClickListener, AGBottomDialog.OnSheetCancelClickListener onSheetCancelClickListener, DialogInterface.OnDismissListener dismissListener) {
        // One sheet item, shown red, plus a cancel row. Back and a touch outside both close the
        // sheet.
        new AGBottomDialog(context)
                .builder()
                .setTitle(title)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(okString, AGBottomDialog.SheetItemColor.Red)
                .setCancelText(cancelString)
                .setOnSheetItemClickListener(onSheetItemClickListener)
                .setDimissListener(dismissListener)
                .setOnSheetCancelClickListener(onSheetCancelClickListener)
                .show();
    }

    public ConfirmDialog showConfirmDialog(Context mContext, String title, String msg, ConfirmDialog.IConfirmDialog mConfirmDialog) {
        // Null button texts and color 0 are passed on, and color 0 leaves the dialog's own button
        // color.
        return showConfirmDialog(mContext, title, msg, null, null, 0, mConfirmDialog);
    }

    public ConfirmDialog showConfirmDialog(Context mContext, String title, String msg, int color, ConfirmDialog.IConfirmDialog mConfirmDialog) {
        return showConfirmDialog(mContext, title, msg, null, null, color, mConfirmDialog);
    }

    public ConfirmDialog showConfirmDialog(Context mContext, String title, String msg, String okString, String cancelString, int color, ConfirmDialog.IConfirmDialog mConfirmDialog) {
        return showConfirmDialog(mContext, title, msg, okString, cancelString, color, true, mConfirmDialog);
    }

    /**
     * The dialog is shown first and filled in afterwards, the same order used for every
     * ConfirmDialog in this class. isBack goes to setBackCancel, and the shorter overloads pass
     * true.
     */
    public ConfirmDialog showConfirmDialog(Context mContext, String title, String msg, String okString, String cancelString, int color, boolean isBack, ConfirmDialog.IConfirmDialog mConfirmDialog) {
        ConfirmDialog mConfirmDialog1 = new ConfirmDialog(mContext, mConfirmDialog);
        mConfirmDialog1.show();
        mConfirmDialog1.setTitle(title);
        mConfirmDialog1.setMsg(msg);
        mConfirmDialog1.setOKText(okString);
        mConfirmDialog1.setCancelText(cancelString);
        if (color != 0) {
            mConfirmDialog1.setButtonTextColor(color);
        }
        mConfirmDialog1.setBackCancel(isBack);
        return mConfirmDialog1;
    }


    /**
     * 提示功能
     *
     * @param mContext
     */
    public static void showVoiceAndVideoByTooltip(Context mContext, String title) {
        // Static and with a null listener. Only the acknowledge button text is set, and the
        // message and cancel text are null.
        ConfirmDialog mConfirmDialog1 = new ConfirmDialog(mContext, null);
        mConfirmDialog1.show();
        mConfirmDialog1.setTitle(title);
        mConfirmDialog1.setMsg(null);
        mConfirmDialog1.setCancelText(null);
        mConfirmDialog1.setOKText("我知道了");
        mConfirmDialog1.setButtonTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));
    }


    public boolean isOnlyWifiPlay() {
        return mOnlyWifiPlay;
    }

    public void setOnlyWifiPlay(boolean mOnlyWifiPlay) {
        this.mOnlyWifiPlay = mOnlyWifiPlay;
    }

    /**
     * Kept so a second call while this prompt is up returns early instead of stacking another.
     */
    ConfirmDialog wifiDialog = null;
    public void showNoWifiDialog(Context mContext, ConfirmDialog.IConfirmDialog iConfirmDialog) {
        if (wifiDialog != null && wifiDialog.isShowing()) {
            return;
        }
        // iConfirmDialog must be non-null, since both handlers call it without a check.
        wifiDialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {

            @Override
            public void onOKClick() {
                // The OK slot carries the cancel label, so refusing keeps the wifi-only rule on.
                DialogHelper.this.mOnlyWifiPlay = true;
                iConfirmDialog.onOKClick();
            }

            @Override
            public void onCancelClick() {
                // The cancel slot carries the allow label, so this branch means the user allows
                // mobile data, and it turns the wifi-only rule off.
                DialogHelper.this.mOnlyWifiPlay = false;
                iConfirmDialog.onCancelClick();
            }
        });
        wifiDialog.show();
        wifiDialog.setTitle("当前无wifi，是否允许使用流量？");
        wifiDialog.setMsg(null);
        // The cancel button reads allow and the OK button reads cancel, matching the handlers
        // above.
        wifiDialog.setCancelText("允许");
        wifiDialog.setOKText("取消");
        wifiDialog.setButtonTextColor(mContext.getResources().getColor(R.color.color_font_dark_gray));

    }

    /**
     * When mOnlyWifiPlay is false, the action runs at once with no network check. Otherwise it runs
     * at once on wifi, and off wifi only after the user taps the allow button.
     */
    public void checkNoWifiDialog(View.OnClickListener clickListener) {
        if (!mOnlyWifiPlay) {
            if (clickListener != null) {
                // The listener gets a null view, so it must not use its argument.
                clickListener.onClick(null);
            }
            return;
        }
        if (NetworkStateUtils.isWifiConnected(BaseApplication.getInstance())) {
            if (clickListener != null) {
                clickListener.onClick(null);
            }
            return;
        }
        // The prompt is attached to the last activity, since no context is passed in.
        Context context = ActivityHelper.getInstance().getLastActivity();

        showNoWifiDialog(context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
                // Only the allow button runs the action, and refusing does nothing further.
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }

            @Override
            public void onOKClick() {
            }
        });
    }


    /**
     * 显示 服务协议 与隐私政策
     *
     * @param localKey
     */
    public void showProtocolDialog(String localKey) {
        Context context = ActivityHelper.getInstance().getLastActivity();
        String sValue = AGSharedPreferences.getValueBySharePreference(localKey, context);
        // Any protocol dialog still up is dismissed before the agreement check, so a repeat call
        // closes it even when the user has already agreed.
        if (mProtocalDialog != null && mProtocalDialog.isShowing()) {
            mProtocalDialog.dismiss();
            mProtocalDialog = null;
        }
        // A non-empty stored value means the user already agreed under this key, so no dialog is
        // shown.
        if (!TextUtils.isEmpty(sValue)) {
            return;
        }

        // Without system settings or their URL info the links cannot be built, so nothing is
        // shown.
        SystemSettingInfo systemSettingInfo = DataHelper.getInstance().getSystemSettingInfo();
        if (systemSettingInfo == null) {
            return;
        }
        UrlInfo urlInfo = systemSettingInfo.getUrlInfo();
        if (urlInfo == null) {
            return;
        }
        mProtocalDialog = new ConfirmDialog(context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                // Agreeing stores "1" both under the caller's key and under a key tied to the
                // package version.
                AGSharedPreferences.setSharePReferencesValue(localKey, "1", context);
                AGSharedPreferences.setSharePReferencesValue("protocol_main_" + AGPackage.getPackageVersion(context), "1", context);

            }

            @Override
            public void onCancelClick() {
                // Declining closes every activity, so the app cannot be used without agreeing.
                ActivityHelper.getInstance().finishAllActivity();
            }
        });
        mProtocalDialog.show();
        mProtocalDialog.setTitle("服务协议和隐私政策");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("请你务必审慎阅读，充分理解\"服务协议\"和“隐私政策\"各条款，包括但不限于:为了向你提供即时通讯、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。");
        spannableStringBuilder.append("你可以在“设置\"中查看、变更、删除个人信息并管理你的授权。\r\n");
        spannableStringBuilder.append("你可阅读");
        // Each span opens the matching URL in WebViewActivity. The context is cast to Activity, so
        // the last activity must be one.
        spannableStringBuilder.append(ViewAdapterHelper.setSpanClick2(context, "《服务协议》", (v) -> {
            WebViewActivity.showActivity((Activity) context, new WebViewParams(urlInfo.getRegisterAgreementUrl(), "《服务协议》"));
        }));
        spannableStringBuilder.append("和");
        spannableStringBuilder.append(ViewAdapterHelper.setSpanClick2(context, "《隐私政策》", (v) -> {
            WebViewActivity.showActivity((Activity) context, new WebViewParams(urlInfo.getPrivacyProtocolUrl(), "《隐私政策》"));
        }));
        spannableStringBuilder.append("了解详细信息。如你同意，请点击\"同意“开始接受我们的服务。");
        mProtocalDialog.setMsgGravity(Gravity.LEFT);
        mProtocalDialog.setMsgBuilder(spannableStringBuilder);

        // Back cannot dismiss this dialog, which leaves only the two buttons.
        mProtocalDialog.setBackCancel(false);
        mProtocalDialog.setCancelText("暂不使用");
        mProtocalDialog.setOKText("同意");

        mProtocalDialog.setButtonTextColor(context.getResources().getColor(R.color.color_font_dark_gray), context.getResources().getColor(R.color.color_main_theme));

    }

}
