/*
 * Lets a signed-in user move the account to a new mobile number by confirming codes sent to both
 * the current and the new number. initPageView caches the current number from DataHelper and
 * builds one countdown per code button. Every click then lands in setOnDoubleClickListener, which
 * tells the buttons apart by view id. Both code requests go through sendCode, and next step checks
 * the inputs, submits them, and on success hands over to the subclass's updateMobileSuccess.
 */
package com.brabelor.library.ui.usercenter.mobile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * 文件描述：更换手机号
 */
public abstract class MobileActivity extends BaseActivity {

    private EditText layout_et_validcode;
    private EditText layout_et_mobile;
    private EditText layout_et_new_validcode;
    private CountdownHelper mOldTimer;
    private CountdownHelper mNewTimer;
    /**
     * Number the first code goes to; it is empty when no user info is cached, and it is sent as is
     * because that button does no input check.
     */
    private String mOldMobile;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_mobile;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        if (mNormalTitleView != null) {
            mNormalTitleView.setTitleName("更换手机号");
        }
        UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        mOldMobile = userBaseInfo == null ? "" : userBaseInfo.getMobileNumber();
        TextView oldMobile = findViewById(R.id.layout_tv_mobile);
        oldMobile.setText(mOldMobile);
        layout_et_validcode = findViewById(R.id.layout_et_validcode);
        layout_et_mobile = findViewById(R.id.layout_et_mobile);
        layout_et_new_validcode = findViewById(R.id.layout_et_new_validcode);
        // The old and new code buttons each get their own helper, built with 60 and their own
        // counter text view, so each button has a separate countdown.
        mOldTimer = new CountdownHelper(60, findViewById(R.id.layout_get_validcode), (TextView) findViewById(R.id.layout_tv_valid_second));
        mNewTimer = new CountdownHelper(60, findViewById(R.id.layout_get_new_validcode), (TextView) findViewById(R.id.layout_tv_new_valid_second));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // All three views share one listener; setOnDoubleClickListener below decides what to do
        // from the clicked view's id.
        findViewById(R.id.layout_get_validcode).setOnClickListener(mDoubleClickListener);
        findViewById(R.id.layout_get_new_validcode).setOnClickListener(mDoubleClickListener);
        findViewById(R.id.layout_next_step).setOnClickListener(mDoubleClickListener);
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Read once before branching because both the new-code and next-step branches need it; the
        // trim makes a field of only spaces count as empty.
        String newMobile = layout_et_mobile.getText().toString().trim();
        int id = v.getId();
        if (id == R.id.layout_get_validcode) {
            sendCode(mOldMobile, MobileUseType.MobileOld, mOldTimer, layout_et_validcode);
        } else if (id == R.id.layout_get_new_validcode) {
            if (TextUtils.isEmpty(newMobile)) {
                toast(getString(R.string.str_input_mobile));
                return;
            }
            sendCode(newMobile, MobileUseType.MobileNew, mNewTimer, layout_et_new_validcode);
        } else if (id == R.id.layout_next_step) {
            String code = layout_et_validcode.getText().toString().trim();
            String newCode = layout_et_new_validcode.getText().toString().trim();
            if (TextUtils.isEmpty(newMobile)) {
                toast(getString(R.string.str_input_mobile));
                return;
            }
            // Either code being empty stops here with one shared message, since the request below
            // needs both.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(newCode)) {
                toast(getString(R.string.str_input_validcode));
                return;
            }
            // Arguments go in the order old code, new number, new code.
            ServiceFactory.getInstance().getRxUserHttp().setMobileNumber(code, newMobile, newCode,
                    new ProgressSubscriber<>(json -> {
                        // The page is finished before updateMobileSuccess runs, so the subclass
                        // reacts while this screen is already closing.
                        finishActivity();
                        updateMobileSuccess();
                    }, this));
        }
    }

    /**
     * Used by both code buttons. The countdown starts only in the success callback, not when the
     * request is sent.
     */
    private void sendCode(String mobile, MobileUseType useType, CountdownHelper timer, EditText codeView) {
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, useType, new ProgressSubscriber<>(info -> {
            timer.startTimer();
            // The token that comes back with the code replaces the stored one before the code
            // field is prefilled.
            DataHelper.getInstance().setToken(info.getToken());
            codeView.setText(AppHelper.getMobileValidCode(info));
        }, this));
    }

    /**
     * 手机号更换成功
     */
    public abstract void updateMobileSuccess();
}
