/*
 * Completes patient login by one of two paths and then opens the main page. loginServer sends the
 * name and password. imLoginServer chains the EMLogin observable, built from an existing login
 * result, into patientLogin. Both success handlers close this page, store "1" under the advert
 * dialog's launch guide key, and start MainActivity with the app launch parameters.
 */
package com.tw.sylero.ui.usercenter;

import com.ag.common.config.AGSharedPreferences;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.ui.index.MainActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.usercenter.login.LoginActivity;
import com.brabelor.library.widgets.dialog.AdvertDialog;

import rx.Observable;

/**
 * 文件描述：登录页面
 */
public class UserLoginActivity extends LoginActivity {

    @Override
    public void loginServer(String name, String psw) {
        ServiceFactory.getInstance().getRxUserHttp().loginByPatient(name, psw, new ProgressSubscriber<>(loginResult -> {

            // 启动主页
            finishActivity();
            // The key is written after finishActivity is called but before MainActivity launches.
            AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", mContext.getApplicationContext());
            launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
        }, this));
    }

    @Override
    public void imLoginServer(LoginResult data, boolean isWXBindStates) {

        // The observable is only built here and patientLogin receives it; the wxLoginDialog result
        // is passed only when isWXBindStates is true, and null otherwise.
        Observable loginResultObservable = ServiceFactory.getInstance().getRxUserHttp().EMLogin(data);
        ServiceFactory.getInstance().getRxUserHttp().patientLogin(loginResultObservable, new ProgressSubscriber<>(loginResult -> {

            // 启动主页
            finishActivity();
            AGSharedPreferences.setSharePReferencesValue(AdvertDialog.getLaunchGuideKey(), "1", mContext.getApplicationContext());
            launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
        }, message -> toast(message), this, isWXBindStates ? wxLoginDialog() : null));
    }
}
