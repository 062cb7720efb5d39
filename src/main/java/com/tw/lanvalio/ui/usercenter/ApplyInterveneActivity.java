/*
 * Lets the user file an intervention request against an order, entered with a user number and an
 * order ID and sent with a typed complaint text. `showActivity` packs both IDs with `setBundle`,
 * and `process` reads them back. A zero or missing user number closes the page at once. Otherwise
 * the text box gets its hint, the title bar gets a help link, and the submit button calls
 * `submit`. `submit` checks the text and posts it through `addInvole`, closing the page when the
 * call succeeds.
 */
package com.tw.lanvalio.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

/**
 * description:申请介入
 */

public class ApplyInterveneActivity extends BaseActivity {
    @BindView(R.id.layout_et_remark)
    MultiEditText layout_et_remark;
    @BindView(R.id.layout_btn_submit)
    Button layout_btn_submit;

    /**
     * Both IDs come from the launching intent in `process`; an ID that is absent reads as 0.
     */
    private long mUserNumber;
    private long mOrderID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_intervene;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_apply_for_intervene));
        // The help link is read from the system settings each time it is tapped, not once when the
        // page is built.
        mNormalTitleView.setRightText(getString(R.string.str_help), v -> {
            UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
            WebViewActivity.showActivity(this, new WebViewParams(urlInfo.getHelpCenterUrl(), "帮助中心"));
        });
        // `NoDoubleClickListener` guards against rapid repeat taps, so one tap sends a single
        // submit.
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
        // The keys read here must match the ones written by `setBundle`, or both values fall back
        // to 0.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        // Only the user number is checked; an order ID of 0 is still passed on to `addInvole`.
        if (mUserNumber <= 0) finishActivity();
        else {
            layout_et_remark.initEditText(getString(R.string.str_apply_for_intervene_tooltip));
        }
    }

    /**
     * The two keys written here are the ones `process` reads back.
     */
    public static Bundle setBundle(long mUserNumber, long mOrderID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", mUserNumber);
        bundle.putLong("Key_1", mOrderID);
        return bundle;
    }

    public static void showActivity(Activity activity, long mUserNumber, long mOrderID) {
        // Starts the page for a result with request code 1, passing the bundle under "Key_Bundle".
        AGActivity.showActivityForResult(activity, ApplyInterveneActivity.class, 1, "Key_Bundle", setBundle(mUserNumber, mOrderID));
    }

    private void submit() {
        String content = layout_et_remark.getEditContent();
        // Blank or empty text shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) toast("请输入投诉内容");
        else {
            // The two middle arguments are passed as null, and the user number is sent as a
            // string. The subscriber closes the page only on a successful result.
            ServiceFactory.getInstance().getRxCommonHttp()
                    .addInvole(content,
                            null,
                            null,
                            String.valueOf(mUserNumber),
                            mOrderID,
                            new ProgressSubscriber<>(result -> finishActivity(), this));
        }
    }
}
