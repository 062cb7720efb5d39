/*
 * Lets a user file an intervention request (a complaint) about an order from another screen.
 * Callers start it through showActivity, which packs the user number and order ID with setBundle.
 * process reads both values back from the intent before the form is usable. It closes the screen
 * at once when no valid user number arrived. On submit, the typed remark goes to the common HTTP
 * service's addInvole call, and the screen finishes when that call succeeds.
 */
package com.syrezo.mxyydz.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

/**
 * Description :申请介入
 */

public class ApplyInterveneActivity extends BaseActivity {

    /**
     * Remark input. process sets its hint text, and submit reads its content through
     * getEditContent.
     */
    @BindView(R.id.layout_et_remark)
    MultiEditText        layout_et_remark;
    @BindView(R.id.layout_btn_submit)
    Button               layout_btn_submit;

    /**
     * User number from the intent, defaulting to 0 when absent. A value of 0 or less makes process
     * finish the screen.
     */
    private long mUserNumber;
    /**
     * Order ID from the intent, defaulting to 0. It is sent with the request as is and is never
     * checked.
     */
    private long mOrderID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_intervene;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_apply_for_intervene));
        // The right title action reads the help-center URL from the cached system settings and
        // opens it in a web view with a fixed help-center title.
        mNormalTitleView.setRightText(getString(R.string.str_help), v -> {
            UrlInfo info = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(info.getHelpCenterUrl(), "帮助中心"));
        });

        // Submit taps go through NoDoubleClickListener, which calls submit from onNoDoubleClick.
        layout_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        // These keys must match the ones written in setBundle, or both values fall back to 0 and
        // the screen closes.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);

        if (mUserNumber <= 0) {
            finishActivity();
        } else {
            // The remark field is set up only when the user number is valid, so a screen that is
            // about to close skips that work.
            layout_et_remark.initEditText(getString(R.string.str_apply_for_intervene_tooltip));
        }
    }

    /**
     * Builds the extras that process reads. For example, setBundle(1001, 55) stores 1001 under
     * Key_Params and 55 under Key_1.
     */
    public static Bundle setBundle(long userNumber, long orderID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        bundle.putLong("Key_1", orderID);
        return bundle;
    }

    public static void showActivity(Activity context, long userNumber, long orderID) {
        // Starts the screen for a result with request code 1, passing the bundle under Key_Bundle.
        AGActivity.showActivityForResult(context, ApplyInterveneActivity.class, 1, "Key_Bundle",
                setBundle(userNumber, orderID));
    }

    private void submit() {
        String content = layout_et_remark.getEditContent();
        // An empty remark stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(content)) {
            toast("请输入投诉内容");
        } else {

            // Sends the remark, two null arguments, the user number as a string and the order ID.
            // Only the success callback finishes the screen; a failure keeps the screen open.
            ServiceFactory.getInstance().getRxCommonHttp().addInvole(content, null, null, String.valueOf(mUserNumber), mOrderID, new
                    ProgressSubscriber<>(result -> {

                        finishActivity();
                    }, this));
        }
    }
}
