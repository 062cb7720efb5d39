/*
 * Patient login screen built on the shared login page; after a successful login it closes itself
 * and opens MainActivity with the app launch parameters.
 */
package com.tw.lanvalio.ui.usercenter;

import com.tw.lanvalio.ui.index.MainActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.usercenter.login.LoginActivity;

import rx.Observable;

public class UserLoginActivity extends LoginActivity {
    @Override
    public void loginServer(String username, String password) {
        // The result value is not inspected: reaching the callback is enough to close this page
        // and launch the main page.
        ServiceFactory.getInstance().getRxUserHttp().loginByPatient(username, password, new ProgressSubscriber<>(
                result -> {
                    finishActivity();
                    launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
                }, this));
    }

    @Override
    public void imLoginServer(LoginResult loginResponse) {
        // The IM login observable is built first and handed to patientLogin together with the
        // subscriber, and success ends the same way as the password login.
        Observable<Boolean> observableIMLogin = ServiceFactory.getInstance().getRxUserHttp().EMLogin(loginResponse);
        ServiceFactory.getInstance().getRxUserHttp().patientLogin(observableIMLogin, new ProgressSubscriber<>(
                EMResult -> {
                    finishActivity();
                    launchActivity(MainActivity.class, MainActivity.setBundle(mAppLaunchParams));
                }, this));
    }
}
