/*
 * Sets a new password after an SMS code, either to change it while signed in or to recover it. The
 * mode comes from the intent's "Key_Params" string written by setBundle and stays UpdatePwd when
 * absent. The get-code button sends a code for that mode, and next step checks code, matching
 * passwords and length before calling forgetPassword or setPassword. Both end in
 * updateSuccessAndFinish.
 */
package com.brabelor.library.ui.usercenter.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * 文件描述：手机验证码修改/找回密码
 */
public class MobileValidActivity extends BaseActivity {

    /**
     * Default mode when the intent carries no use type.
     */
    private MobileUseType mUseType = MobileUseType.UpdatePwd;
    private EditText layout_et_mobile;
    private EditText layout_et_validcode;
    private EditText layout_et_pwd;
    private EditText layout_et_again_pwd;
    private View layout_get_validcode;
    private CountdownHelper timerHelper;

    /**
     * Stores the enum's name; initPageView turns it back with valueOf, so a string that matches no
     * constant would throw IllegalArgumentException there.
     */
    public static Bundle setBundle(MobileUseType useType) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", useType.name());
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mobile_valid;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        String useType = BundleHelper.getBundleString(getIntent(), "Key_Params");
        if (useType != null) {
            mUseType = MobileUseType.valueOf(useType);
        }
        layout_et_mobile = findViewById(R.id.layout_et_mobile);
        layout_et_validcode = findViewById(R.id.layout_et_validcode);
        layout_et_pwd = findViewById(R.id.layout_et_pwd);
        layout_et_again_pwd = findViewById(R.id.layout_et_again_pwd);
        layout_get_validcode = findViewById(R.id.layout_get_validcode);
        timerHelper = new CountdownHelper(60, layout_get_validcode, (TextView) findViewById(R.id.layout_tv_valid_second));

        if (mNormalTitleView != null) {
            // ForgetPwd gets 找回密码, and every other type gets 修改密码.
            mNormalTitleView.setTitleName(mUseType == MobileUseType.ForgetPwd ? "找回密码" : "修改密码");
        }
        // Signed in, the code goes to the bound mobile, which cannot be edited here.
        UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        // Without cached user info the field stays empty and editable even in UpdatePwd mode.
        if (mUseType == MobileUseType.UpdatePwd && userBaseInfo != null) {
            layout_et_mobile.setText(userBaseInfo.getMobileNumber());
            layout_et_mobile.setEnabled(false);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_get_validcode.setOnClickListener(mDoubleClickListener);
        findViewById(R.id.layout_next_step).setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Checked before both actions, so an empty number blocks the get-code request and the
        // submit alike, even though setPassword never sends it.
        String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile));
            return;
        }
        if (v.getId() == R.id.layout_get_validcode) {
            // Disabled before the request so repeated taps cannot send more codes; both the
            // success and error callbacks enable it again.
            layout_get_validcode.setEnabled(false);
            ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, mUseType, new ProgressSubscriber<>(info -> {
                timerHelper.startTimer();
                DataHelper.getInstance().setToken(info.getToken());
                layout_et_validcode.setText(AppHelper.getMobileValidCode(info));
                layout_get_validcode.setEnabled(true);
            }, error -> {
                layout_get_validcode.setEnabled(true);
                toast(error);
            }, this));
            // Stops a get-code tap from falling through to the password checks below.
            return;
        }
        String code = layout_et_validcode.getText().toString().trim();
        String pwd = layout_et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast(getString(R.string.str_input_validcode));
            return;
        }
        // An empty password shows the mismatch message too; for example "abc123" against "abc124"
        // is rejected here.
        if (TextUtils.isEmpty(pwd) || !pwd.equals(layout_et_again_pwd.getText().toString().trim())) {
            toast(getString(R.string.str_pwd_2_nosame));
            return;
        }
        // The lengths registration takes (MobileRegFragment), counted after trim.
        if (pwd.length() < 6 || pwd.length() > 20) {
            // For example a 5-character password or a 21-character one is rejected, while 6 and 20
            // characters pass.
            toast(getString(R.string.str_pwd_format_error));
            return;
        }
        if (mUseType == MobileUseType.ForgetPwd) {
            ServiceFactory.getInstance().getRxUserHttp().forgetPassword(mobile, code, pwd,
                    new ProgressSubscriber<>(json -> updateSuccessAndFinish(), this));
        } else {
            // Only code and password go out here; the number is sent only in the ForgetPwd call.
            ServiceFactory.getInstance().getRxUserHttp().setPassword(code, pwd,
                    new ProgressSubscriber<>(json -> updateSuccessAndFinish(), this));
        }
    }
}
