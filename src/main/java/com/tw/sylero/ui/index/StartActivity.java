/*
 * Launch screen that routes to login or the main page. process reads the launch extras into
 * AppLaunchParams and sends a user with no token or no user number straight to login. Otherwise it
 * auto-logs in, and on failure it clears the session and goes to login. open records the target
 * and first fetches system settings if none are cached. It then shows the protocol dialog and
 * posts message 1, which performHandleMessage re-posts every 300 ms until it may launch the target
 * and finish.
 */
package com.tw.sylero.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.ag.common.config.AGSharedPreferences;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.UserLoginActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.usercenter.AppLaunchParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.hyphenate.chat.EMClient;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity {

    /** Accepting the protocol dialog stores "1" under this key. */
    private static final String PROTOCOL_KEY = "protocol_main";

    /**
     * Built once in process. It is sent with whichever target is launched, login included, always
     * wrapped by MainActivity.setBundle.
     */
    private AppLaunchParams mParams;
    /**
     * Set by open before any message 1 is posted, so performHandleMessage always has a target to
     * launch.
     */
    private Class<? extends Activity> mTarget;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_start;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mParams = getLaunchParams(getIntent());
        // A token with no user stored (as asking for a registration code leaves) is no login.
        if (TextUtils.isEmpty(DataHelper.getInstance().getToken()) || DataHelper.getInstance().getUserNumber() == 0) {
            open(UserLoginActivity.class);
            return;
        }
        ServiceFactory.getInstance().getRxUserHttp().autoLoginByPatient(new ProgressSubscriber<>(
                success -> open(MainActivity.class), message -> {
                    toast(message);
                    // The session ends as 退出登录 ends it.
                    EMClient.getInstance().logout(true);
                    DataHelper.getInstance().clearInfo();
                    NewFriendHelper.getInstance().clearData();
                    open(UserLoginActivity.class);
                }, null));
    }

    /** MyApplication marks system messages with chatType 5 and notices with 4. */
    private static AppLaunchParams getLaunchParams(Intent intent) {
        AppLaunchParams params = new AppLaunchParams();
        // Missing extras give chatType -1, null user id and push info, and music false, as on a
        // plain launcher start.
        params.setChatType(intent.getIntExtra("chatType", -1));
        params.setToChatUsername(intent.getStringExtra("userId"));
        params.setImPushInfo((IMPushInfo) intent.getParcelableExtra("Key_Object"));
        params.setOpenMusicPlayer(intent.getBooleanExtra("music", false));
        return params;
    }

    private void open(Class<? extends Activity> target) {
        // A reply from auto-login or the settings fetch can arrive after the activity is
        // destroyed. This check stops such a reply from launching anything.
        if (isDestroy) {
            return;
        }
        mTarget = target;
        // A fresh install has no system settings cached, which the protocol dialog reads.
        if (DataHelper.getInstance().getSystemSettingInfo() == null) {
            ServiceFactory.getInstance().getRxCommonHttp().getSystemSetting().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>(json -> {
                        // Null data still caches an empty SystemSettingInfo, so the repeated open
                        // call finds settings and takes the dialog path instead of fetching again.
                        DataHelper.getInstance().setSystemSettingInfo(json.getData() != null ? json.getData() : new SystemSettingInfo());
                        open(target);
                    }, message -> {
                        if (!isDestroy) {
                            // On failure no dialog is shown and settings stay null. The first poll
                            // therefore launches the target at once.
                            mHandler.sendEmptyMessage(1);
                        }
                    }, null));
            return;
        }
        DialogHelper.getInstance().showProtocolDialog(PROTOCOL_KEY);
        // Posted after the dialog is shown, so the first poll already sees the dialog pending.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Waits while the protocol dialog is up (declining it closes every activity, this one too).
     */
    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
        SystemSettingInfo setting = DataHelper.getInstance().getSystemSettingInfo();
        // This is the wait for acceptance. Example: the stored value is empty and the settings
        // carry URL info, so the handler retries in 300 ms. Once the value is non-empty, or the
        // settings or their URL info are null, the loop ends and the target opens.
        if (TextUtils.isEmpty(AGSharedPreferences.getValueBySharePreference(PROTOCOL_KEY, this))
                && setting != null && setting.getUrlInfo() != null) {
            mHandler.sendEmptyMessageDelayed(1, 300);
            return;
        }
        launchActivity(mTarget, MainActivity.setBundle(mParams));
        finishActivity();
    }
}
