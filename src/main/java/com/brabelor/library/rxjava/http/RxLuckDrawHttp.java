package com.brabelor.library.rxjava.http;

import com.ag.http.RetrofixHelper;
import com.brabelor.library.rxjava.interfaces.RxLuckDrawService;

/**
 * Lucky-draw endpoints (抽奖): the service has no calls in this app yet.
 */
public class RxLuckDrawHttp extends RxBaseHttp<RxLuckDrawService> {

    @Override
    protected void setService() {
        mService = RetrofixHelper.getInstance().createHttpService(RxLuckDrawService.class);
    }
}
