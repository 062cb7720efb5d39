/*
 * Lets the user file a complaint against another user, whose number arrives in the launch Intent
 * under "Key_Params". Callers build that extra with setBundle. If it is missing or empty, process
 * closes the activity before the form is set up. Submitting needs non-empty text, sends it with
 * the target number through addComplaint, and on success hides the keyboard and finishes.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.KeyboardUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

public class ComplainReportActivity extends BaseActivity {

    MultiEditText layout_et_remark;
    Button layout_btn_submit;
    private String toUserNumber;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_complain_report;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_complain_report));
        // The right title text opens the help center page. URL info is read when it is tapped, so
        // settings loaded after startup are still picked up.
        mNormalTitleView.setRightText(getString(R.string.str_help), view -> {
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_btn_submit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initEditText();
    }

    /**
     * The key must match the one initEditText reads, or the activity closes at once.
     */
    public static Bundle setBundle(String toUserNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", toUserNumber);
        return bundle;
    }

    private void initEditText() {
        // The number is read once here and reused by every submit.
        toUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        if (TextUtils.isEmpty(toUserNumber)) {
            // Returning stops the hint setup for an activity that is already finishing.
            finishActivity();
            return;
        }

        layout_et_remark.initEditText("请输入投诉举报");
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        if (v.getId() == R.id.layout_btn_submit) {
            submit();
        }
    }

    private void submit() {
        String content = layout_et_remark.getEditContent();
        // Empty content stops with a toast and sends no request.
        if (TextUtils.isEmpty(content)) {
            toast("请输入投诉举报");
            return;
        }

        // 添加投诉举报信息
        ServiceFactory.getInstance().getRxCommonHttp().addComplaint(content, null, null, toUserNumber, new ProgressSubscriber<>(result -> {
            // The keyboard is hidden before finishing so it is not left showing once this screen
            // closes.
            KeyboardUtils.hideKeyboard(mContext);
            finishActivity();
        }, this));
    }
}
