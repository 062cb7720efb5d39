package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * Dialogs that push messages open, shared by the apps' dialog helpers.
 */
public class BaseDialogHelper {

    public BaseDialogHelper() {
    }

    /**
     * A reminder the user set (e.g. to take medicine): its title and text in a dialog that only
     * needs to be acknowledged. A push without a title is called 提醒.
     */
    public void showAlarmClockRemindDialog(Activity activity, IMPushInfo info) {
        if (activity == null || info == null)
            return;
        String title = TextUtils.isEmpty(info.getTitle()) ? "提醒" : info.getTitle();
        String msg = TextUtils.isEmpty(info.getContent()) ? info.getMsg() : info.getContent();
        DialogHelper.getInstance().showConfirmDialog(activity, title, msg, "知道了", null, 0, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
            }

            @Override
            public void onCancelClick() {
            }
        });
    }
}
