/*
 * Patient login screen that supplies the server calls for the shared login flow. Both overrides
 * run a patient login through the user HTTP service; the IM variant passes in the IM login
 * observable built from the earlier login result. On success, each closes this screen and opens
 * the main screen with the launch parameters.
 */
package com.syrezo.mxyydz.ui.usercenter;

import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.ui.index.MainActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.usercenter.login.LoginActivity;

import rx.Observable;

/**
 * 描    述：用户登录界面
 */
public class UserLoginActivity extends LoginActivity {

    @Override
    public void loginServer(String mUserName, String mUserPassword) {
        ServiceFactory.getInstance().getRxUserHttp().loginByPatient(mUserName,mUserPassword, new ProgressSubscriber<>(loginResponse -> {
            // Finishing before launching keeps the login screen out of the back stack.
            finishActivity();
            launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
        }, this));
    }

    @Override
    public void imLoginServer(LoginResult loginResponse) {
        Observable<Boolean> observableIM = ServiceFactory.getInstance().getRxUserHttp().EMLogin(loginResponse);
        ServiceFactory.getInstance().getRxUserHttp().patientLogin(observableIM, new ProgressSubscriber<>(o1 -> {
            finishActivity();
            launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
        }, this));
    }
}
