package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofixHelper;
import com.brabelor.library.rxjava.interfaces.RxAccountService;

/**
 * Account endpoints (账户): the service has no calls in this app yet.
 */
public class RxAccountHttp extends RxBaseHttp<RxAccountService> {

    @Override
    protected void setService() {
        mService = RetrofixHelper.getInstance().createHttpService(RxAccountService.class);
    }
}
