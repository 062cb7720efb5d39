/*
 * Collects a mobile number, an SMS code, a password entered twice and an agreement tick, then
 * registers the account. Tapping the code button checks the number and disables the button while a
 * code is requested. On success it starts the countdown, keeps the returned token here and in
 * DataHelper, and prefills the code field. Next-step runs its checks in a fixed order and stops at
 * the first failure with a toast. It goes no further until a token has arrived. After a successful
 * register call, the host RegisterActivity receives the number, password and result.
 */
package com.brabelor.library.ui.usercenter.register;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.pattern.PatternUtil;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.enums.MobileUseType;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.CountdownHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

public class MobileRegFragment extends BaseFragment {

    /**
     * These views are assigned from the layout ids of the same names by
     * MobileRegFragment_ViewBinding, and that class sets them to null again on unbind.
     */
    EditText layout_et_mobile;
    EditText layout_et_validcode;
    EditText layout_et_pwd;
    EditText layout_et_again_pwd;
    RelativeLayout layout_get_validcode;
    TextView layout_tv_valid_second;
    CheckBox layout_checkbox;
    TextView layout_tv_chk_value;
    RelativeLayout layout_next_step;
    /**
     * Created in process rather than at construction, so it is null before then; onDestroyView
     * relies on that null check.
     */
    private CountdownHelper timerHelper;
    /**
     * Stays null until a code request succeeds. nextStep only tests that it is non-empty and does
     * not send it with register.
     */
    private String token;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_mobile_reg;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        // Assumes system settings and their URL info are already loaded. Both link handlers read
        // their URLs from this captured object when tapped.
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意");
        String protocolTitle = getString(R.string.str_protocol_title);
        // Tapping this span opens WebViewActivity on the registration agreement URL, using the
        // same title string as the page title.
        builder.append(ViewAdapterHelper.setSpanClick2(mContext, protocolTitle, view1 ->
                WebViewActivity.showActivity(mContext, new WebViewParams(urlInfo.getRegisterAgreementUrl(), protocolTitle))));
        builder.append("及");
        builder.append(ViewAdapterHelper.setSpanClick2(mContext, "《隐私条款》", view1 ->
                WebViewActivity.showActivity(mContext, new WebViewParams(urlInfo.getPrivacyProtocolUrl(), "《隐私条款》"))));
        layout_tv_chk_value.setText(builder);
        // Without LinkMovementMethod the spans would draw, but taps on them would not reach their
        // handlers.
        layout_tv_chk_value.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Both buttons share the base class's double-click listener, which calls
        // setOnDoubleClickListener below, where the view id picks the action.
        layout_next_step.setOnClickListener(mDoubleClickListener);
        layout_get_validcode.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initMobileReg();
    }

    private void initMobileReg() {
        // The countdown length is 60, and the helper drives the code button and its seconds label
        // while it runs.
        timerHelper = new CountdownHelper(60, layout_get_validcode, layout_tv_valid_second);

        // The checkbox gates the next-step button: ticked gives the blue style and enables it,
        // unticked gives gray and disables it. No state is set here before the first toggle, so
        // nextStep checks the box again itself.
        layout_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    layout_next_step.setBackgroundResource(R.drawable.button_blue_corner_style);
                    layout_next_step.setEnabled(true);
                } else {
                    layout_next_step.setBackgroundResource(R.drawable.corner_gray_layout);
                    layout_next_step.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        if (v.getId() == R.id.layout_next_step) {
            nextStep();
        } else if (v.getId() == R.id.layout_get_validcode) {
            getValidCode();
        }
    }

    /**
     * Checks run in this order: number present, number format, token present, code present,
     * password present, length, confirmation present, passwords equal, agreement ticked. For
     * example, a 21-character password passes the first five checks and stops at the length check.
     */
    void nextStep() {
        final String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile));
            return;
        }

        // An empty result from PatternUtil.checkMobile counts as a bad format.
        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }

        if (TextUtils.isEmpty(token)) {
            toast(getString(R.string.str_please_getvalid));
            return;
        }

        String validcode = layout_et_validcode.getText().toString().trim();
        if (TextUtils.isEmpty(validcode)) {
            toast(getString(R.string.str_input_validcode));
            return;
        }

        String pwd = layout_et_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toast(getString(R.string.str_please_input_pwd));
            return;
        }

        // The 6 to 20 bounds are inclusive and apply to the trimmed text, so surrounding spaces
        // neither count nor get sent.
        if (pwd.length() < 6 || pwd.length() > 20) {
            toast(getString(R.string.str_pwd_format_error));
            return;
        }

        String again_pwd = layout_et_again_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(again_pwd)) {
            toast(getString(R.string.str_input_again_pwd));
            return;
        }

        if (!pwd.equals(again_pwd)) {
            toast(getString(R.string.str_pwd_2_nosame));
            return;
        }

        if (!layout_checkbox.isChecked()) {
            toast("请先阅读并同意《用户注册协议》");
            return;
        }

        // The success callback casts the activity to RegisterActivity, so hosting this fragment
        // anywhere else throws ClassCastException. The trimmed password goes to both register and
        // the host.
        ServiceFactory.getInstance().getRxUserHttp().register(mobile, validcode, pwd,
                new ProgressSubscriber<>(result -> ((RegisterActivity) (getActivity())).nextStep(mobile, pwd, result), getContext()));
    }

    /**
     * 获取手机验证码
     */
    void getValidCode() {
        // These are the same two mobile checks as in nextStep, so a bad number never reaches the
        // code request.
        final String mobile = layout_et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_input_mobile));
            return;
        }

        if (TextUtils.isEmpty(PatternUtil.checkMobile(mobile))) {
            toast(getString(R.string.str_mobile_error_format));
            return;
        }

        // Disabled before the request so repeat taps cannot send a second request while one is in
        // flight. Both callbacks enable it again.
        layout_get_validcode.setEnabled(false);
        ServiceFactory.getInstance().getRxUserHttp().sendMobileCode(mobile, MobileUseType.Register, new ProgressSubscriber<>(info -> {
            // The timer starts only after the server replies, so a failed request leaves no
            // countdown running.
            timerHelper.startTimer();
            token = info.getToken();
            DataHelper.getInstance().setToken(info.getToken());
            // Prefills the code field with whatever AppHelper.getMobileValidCode derives from the
            // response.
            layout_et_validcode.setText(AppHelper.getMobileValidCode(info));
            layout_get_validcode.setEnabled(true);
        }, error -> {
            layout_get_validcode.setEnabled(true);
            toast(error);
        }, getContext()));
    }

    abstract class Clickable extends ClickableSpan implements View.OnClickListener {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.bgColor = getResources().getColor(R.color.color_bg_thin_gray);
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // timerHelper is null if the view is destroyed before process has run.
        if (timerHelper != null) {
            timerHelper.stopTimer();
        }
    }
}
