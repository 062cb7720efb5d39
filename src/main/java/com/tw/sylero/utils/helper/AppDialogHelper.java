/*
 * Process-wide singleton that shows the system-level dialogs: the login-conflict and
 * account-removed prompts, and the location permission flow. Each account dialog logs out of IM,
 * shows only if MainActivity is still alive, and uses its own flag to block a second copy until
 * the user answers. The location flow requests coarse and fine location at runtime. On grant it
 * restarts a Baidu location helper that reports fixes to the caller's listener; on denial it shows
 * a prompt that can send the user to the GPS settings. The dialog and the location helper live in
 * fields shared across calls.
 */
package com.tw.sylero.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import com.ag.baidumap.BaiduMapHelper;
import com.ag.baidumap.CoorType;
import com.ag.common.helper.ActivityHelper;
import com.ag.common.location.LocationUtils;
import com.baidu.location.BDLocation;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.UserLoginActivity;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.helper.EMHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

/**
 * 系统级别Dialog帮助类
 */

public class AppDialogHelper{
    /**
     * True from the moment a conflict dialog is requested until it is answered or aborted, so
     * duplicates do not stack.
     */
    private boolean isConflictDialogShow;
    private boolean isAccountRemovedDialogShow;
    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built object
     * to other threads.
     */
    private volatile static AppDialogHelper instance;

    private AppDialogHelper() {
    }

    public static AppDialogHelper getInstance() {
        // Checked again inside the lock because another thread may have created the instance
        // between the first check and taking the lock.
        if(instance == null) {
            synchronized(DialogHelper.class) {
                if(instance == null) {
                    instance = new AppDialogHelper();
                }
            }
        }
        return instance;
    }
    /**
     * 显示帐号在其他设备登陆
     */
    public void showConflictDialog(final Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        if(isConflictDialogShow) {
            return;
        }
        // The flag is set before logging out, so a second call arriving meanwhile returns early.
        isConflictDialogShow = true;
        // The IM logout happens even when no dialog ends up being shown below.
        EMHelper.getInstance().logout(false, null);
        final MainActivity mainActivity =
                (MainActivity)ActivityHelper.getInstance().getExistActivity(MainActivity.class);
        // Without a live MainActivity there is nothing to finish, so the flag is reset and no
        // dialog appears.
        if(mainActivity == null || mainActivity.isFinishing()) {
            isConflictDialogShow = false;
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(activity, activity.getString(R.string.connect_conflict),
                null, activity.getString(R.string.str_ok), null, 0, false,
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        isConflictDialogShow = false;
                        // Finishes the main screen, then opens login with NEW_TASK and CLEAR_TASK
                        // so the old back stack is discarded.
                        mainActivity.finishActivity();
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel only clears the flag; the IM session stays logged out.
                        isConflictDialogShow = false;
                    }
                });
    }
    /**
     * 帐号被删除
     */
    public void showAccountRemovedDialog(final Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        if(isAccountRemovedDialogShow) {
            return;
        }
        // Same sequence as the conflict dialog but with its own flag, so both dialogs can be
        // pending at once, though neither can appear twice.
        isAccountRemovedDialogShow = true;
        EMHelper.getInstance().logout(false, null);
        final MainActivity mainActivity =
                (MainActivity)ActivityHelper.getInstance().getExistActivity(MainActivity.class);
        if(mainActivity == null || mainActivity.isFinishing()) {
            isAccountRemovedDialogShow = false;
            return;
        }
        DialogHelper.getInstance().showConfirmDialog(activity, activity.getString(R.string.em_user_remove),
                null, activity.getString(R.string.str_ok), null, 0, false,
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        isAccountRemovedDialogShow = false;
                        mainActivity.finishActivity();
                        Intent intent = new Intent(activity, UserLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {
                        isAccountRemovedDialogShow = false;
                    }
                });
    }

    /**
     * 验证定位资源的请求请求参数
     */
    public static class LocationSourceParams{
        public long sourceID;
        public String sourceType;
    }

    public void isLocationEnable(Context context, LocationSourceParams params) {
        // No listener is given here. On grant, location starts with no one receiving fixes, and on
        // denial the prompt runs no callbacks.
        isLocationEnable(context, true, params, null);
    }

    public void isLocationEnable(Context context, ILocationGrantedListener locationGrantedListener) {
        isLocationEnable(context, true, null, locationGrantedListener);
    }

    /**
     * Callbacks in order: onGrantedPre runs before location starts, and onGrantedResult receives
     * the fixes the location helper reports. The denial prompt calls onLocationOpen or
     * onLocationIgore.
     */
    public interface ILocationGrantedListener{
        void onGrantedPre();
        void onGrantedResult(BDLocation location);
        void onLocationIgore();
        void onLocationOpen();
    }

    /**
     * Shared between calls so only one location prompt shows at a time; set back to null when the
     * user answers.
     */
    ConfirmDialog mLocationDialog = null;

    public void isLocationEnable(Context context, boolean showIgore, LocationSourceParams params, ILocationGrantedListener locationGrantedListener) {
        // Coarse and fine location are requested together in one runtime request.
        String[] permissions=new String[2];
         permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
         permissions[1] = "android.permission.ACCESS_FINE_LOCATION";
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(data -> {
                   if(locationGrantedListener != null) {
                    locationGrantedListener.onGrantedPre();
                    }
                    // Any previous location helper is destroyed before a new one is created, so
                    // only one keeps running.
                    if(mBaiduMapHelper != null) {
                        mBaiduMapHelper.destroy();
                    }
                    mBaiduMapHelper = new BaiduMapHelper();
                    // Coordinates are requested in the BD09LL system, and each fix is passed
                    // straight to the listener.
                    mBaiduMapHelper.initialize(context, CoorType.BD09LL, location -> {
                        if(locationGrantedListener != null) {
                            locationGrantedListener.onGrantedResult(location);
                        }
                    });
                    mBaiduMapHelper.start();
                })
                .onDenied(data -> {
                    showLocationEnableDialog(context, showIgore, locationGrantedListener);
                })
                .start();
    }

    private void showLocationEnableDialog(Context context, boolean showIgore, ILocationGrantedListener locationGrantedListener) {
        // If a prompt is already on screen, no second one is created.
        if (mLocationDialog != null && mLocationDialog.isShowing()) {
            return;
        }
        mLocationDialog = new ConfirmDialog(context, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                // The OK path notifies the listener before opening the GPS settings on the topmost
                // activity.
                mLocationDialog.dismiss();
                mLocationDialog = null;
                if(locationGrantedListener != null) {
                    locationGrantedListener.onLocationOpen();
                }
                LocationUtils.openGpsSettings(ActivityHelper.getInstance().getLastActivity());
            }

            @Override
            public void onCancelClick() {
                // Null-checked because the dialog field may already have been cleared.
                if (mLocationDialog != null) {
                    mLocationDialog.dismiss();
                    mLocationDialog = null;
                }
                if(locationGrantedListener != null) {
                    locationGrantedListener.onLocationIgore();
                }
            }
        });
        // Texts and options are applied after show(), to the dialog already on screen.
        mLocationDialog.show();
        mLocationDialog.setBackCancel(false);
        mLocationDialog.setTitle("定位服务未开启");
        mLocationDialog.setMsg("为了能够匹配到附近的药店为您服务，"
                + " 请在系统设置中开启“定位服务”");
        mLocationDialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
        // Without the ignore option, the cancel label is set to an empty string.
        mLocationDialog.setCancelText(showIgore ? "暂不开启" : "");
        mLocationDialog.setOKText("立即开启");
    }
    /**
     * Current location helper; replaced on each granted request.
     */
    private BaiduMapHelper mBaiduMapHelper;
    /**
     * 销毁获取当前位置的定位
     */
    public void destroyLocation() {
        // Stops the running helper. The field keeps the reference, and the next granted request
        // destroys it again and replaces it.
        if(mBaiduMapHelper != null) {
            mBaiduMapHelper.destroy();
        }
    }
}
