/*
 * Collects free-text feedback, sends it through addComment and closes the screen on success. The
 * same string serves as the editor hint and as the empty-input toast. The title bar's right text
 * opens the help center page. Unlike the complaint screen, it needs no Intent extras and does not
 * hide the keyboard before finishing.
 */
package com.brabelor.library.ui.usercenter.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

public class FeedbackActivity extends BaseActivity {

    MultiEditText layout_et_remark;
    Button layout_btn_submit;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_feedback));
        mNormalTitleView.setRightText(getString(R.string.str_help), view -> {
            // URL info is read at tap time, so it reflects the settings as they are then.
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Submit goes through the base double-click listener, which calls setOnDoubleClickListener
        // below.
        layout_btn_submit.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initEditText();
    }

    private void initEditText() {
        layout_et_remark.initEditText(getString(R.string.str_please_input_advise));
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
        // Empty content stops with a toast and no request is sent.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.str_please_input_advise));
            return;
        }

        // 添加吐槽信息
        ServiceFactory.getInstance().getRxCommonHttp().addComment(content, null, null, new ProgressSubscriber<>(result -> finishActivity(), this));
    }
}
