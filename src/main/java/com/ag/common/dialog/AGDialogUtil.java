/*
 * Shows a platform AlertDialog with a message and two buttons, and reports the choice through
 * IAlertDialogResult.
 */
package com.ag.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ag.common.update.IAlertDialogResult;

/**
 * 系统样式的确认弹窗
 */
public class AGDialogUtil {

    public static void showDialog(Activity activity, boolean cancelable, String message, String okText, String cancelText,
                                  final IAlertDialogResult result) {
        // A null or finishing activity cannot host a window, so nothing is shown and no callback
        // fires.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) -> {
                    // A null result is allowed, and the button then only closes the dialog.
                    // Closing with back, when cancelable, calls neither method.
                    if (result != null) {
                        result.resultOK();
                    }
                })
                .setNegativeButton(cancelText, (dialog, which) -> {
                    if (result != null) {
                        result.resultCancel();
                    }
                })
                .show();
    }
}
