/*
 * Singleton that handles two ways a chat session can end: a login conflict and account removal.
 * Each method logs out of chat and, if MainActivity is still alive, shows a one-button confirm
 * dialog. Pressing OK finishes MainActivity and opens the login screen in a cleared task. A flag
 * for each dialog stops repeated events from stacking dialogs or logging out again while one is
 * open.
 */
package com.syrezo.mxyydz.utils.helper;

import android.app.Activity;
import android.content.Intent;

import com.ag.common.helper.ActivityHelper;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.index.MainActivity;
import com.syrezo.mxyydz.ui.usercenter.UserLoginActivity;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * 功能：App通用弹窗控制类
 */
public class AppDialogHelper {
    /**
     * volatile is needed for the double-checked lock in getInstance, so other threads see a fully
     * built instance.
     */
    private static volatile AppDialogHelper instance;

    /**
     * Each flag is set before its dialog is shown. It is cleared by either button, or at once when
     * no dialog could be shown.
     */
    private boolean isConflictDialogShow,                   //是否已经显示冲突弹窗
            isAccountRemovedDialogShow;                     //是否已经显示用户移除弹窗

    private AppDialogHelper() {
    }

    //获取单例
    public static AppDialogHelper getInstance() {
        if (instance == null) {
            // The lock is held on DialogHelper's class object. Only the first caller that finds
            // the field null inside the lock creates the instance.
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new AppDialogHelper();
                }
            }
        }
        return instance;
    }

    //显示冲突弹窗
    public void showConflictDialog(final Activity activity) {
        // A null or finishing activity, or a conflict dialog already showing, skips both the
        // logout and the dialog.
        if (activity == null || activity.isFinishing() || isConflictDialogShow) {
            return;
        }

        isConflictDialogShow=true;

        //退出登录
        EMHelper.getInstance().logout(false,null);

        // Looked up separately from the given activity, because OK must finish MainActivity even
        // when the dialog is hosted elsewhere.
        final MainActivity mainActivity = (MainActivity) ActivityHelper.getInstance().
                getExistActivity(MainActivity.class);

        // The chat logout has already run at this point, whether or not the dialog can be shown.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            DialogHelper.getInstance().showConfirmDialog(
                    activity,
                    activity.getString(R.string.connect_conflict),
                    null,
                    activity.getString(R.string.str_ok),
                    null,
                    0,
                    false,
                    new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onCancelClick() {
                            isConflictDialogShow = false;
                        }

                        @Override
                        public void onOKClick() {
                            isConflictDialogShow = false;
                            // MainActivity is finished first. NEW_TASK together with CLEAR_TASK
                            // then removes all remaining activities, so Back cannot return to a
                            // screen of the logged-out session.
                            mainActivity.finishActivity();

                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                    }
            );
        } else {
            // With no live MainActivity nothing is shown, so the flag is reset to let a later
            // conflict try again.
            isConflictDialogShow = false;
        }
    }

    //显示用户被移除弹窗
    public void showAccountRemovedDialog(final Activity activity){
        // Works the same way as the conflict dialog, with its own flag and the account-removed
        // message.
        if (activity == null || activity.isFinishing() || isAccountRemovedDialogShow) {
            return;
        }

        isAccountRemovedDialogShow=true;

        //退出登录
        EMHelper.getInstance().logout(false,null);

        final MainActivity mainActivity = (MainActivity) ActivityHelper.getInstance().
                getExistActivity(MainActivity.class);

        if (mainActivity != null && !mainActivity.isFinishing()) {
            DialogHelper.getInstance().showConfirmDialog(
                    activity,
                    activity.getString(R.string.em_user_remove),
                    null,
                    activity.getString(R.string.str_ok),
                    null,
                    0,
                    false,
                    new ConfirmDialog.IConfirmDialog() {
                        @Override
                        public void onCancelClick() {
                            isAccountRemovedDialogShow = false;
                        }

                        @Override
                        public void onOKClick() {
                            isAccountRemovedDialogShow = false;
                            mainActivity.finishActivity();

                            Intent intent = new Intent(activity, UserLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                        }
                    }
            );
        } else {
            // Resets the flag when no dialog was shown, so a later removal event can try again.
            isAccountRemovedDialogShow = false;
        }
    }
}
