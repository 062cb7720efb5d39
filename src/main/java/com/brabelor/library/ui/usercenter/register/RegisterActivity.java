package com.brabelor.library.ui.usercenter.register;

import android.os.Bundle;

import com.brabelor.library.R;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.usercenter.LoginResult;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 文件描述：注册页面: hosts MobileRegFragment (mobile, code, password) and, once registered,
 * RegSuccessFragment, in layout_fragment_root.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        if (mNormalTitleView != null) {
            mNormalTitleView.setTitleName("注册");
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The first step's agreement links read the system settings, which only a login has
        // cached so far; before the first login they are fetched here.
        if (DataHelper.getInstance().getSystemSettingInfo() != null) {
            mFragmentHelper.replaceFragment(new MobileRegFragment());
            return;
        }
        ServiceFactory.getInstance().getRxCommonHttp().getSystemSetting()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(json -> {
                    DataHelper.getInstance().setSystemSettingInfo(json.getData() != null ? json.getData() : new SystemSettingInfo());
                    mFragmentHelper.replaceFragment(new MobileRegFragment());
                }, message -> {
                    toast(message);
                    finishActivity();
                }, this));
    }

    /**
     * Called by MobileRegFragment once the server registered the account: the token of the new
     * account is kept and the success page is shown.
     */
    public void nextStep(String mobile, String pwd, LoginResult result) {
        if (result != null) {
            DataHelper.getInstance().setToken(result.getToken());
        }
        mFragmentHelper.replaceFragment(new RegSuccessFragment());
    }

    public void hideBackView() {
        if (mNormalTitleView != null) {
            mNormalTitleView.hideLeftImage();
        }
    }
}
