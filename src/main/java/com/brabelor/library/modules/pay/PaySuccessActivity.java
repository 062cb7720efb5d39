/*
 * Shows a success page whose title, description and tooltip come from the Bundle built by
 * setBundle under Key_1 to Key_3. process sets the title, fills the two text views and hides each
 * one whose text is empty, then sets the result. The done button leaves through backActivity.
 */
package com.brabelor.library.modules.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * 操作成功页（支付成功、病例发布成功……）
 */
public class PaySuccessActivity extends BaseActivity {

    /**
     * Used both as the page title and to choose the result code: a title containing 支付 gives 299,
     * any other or null title gives 118.
     */
    private String mTitle;

    public static Bundle setBundle(String title, String description, String tooltip) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_1", title);
        bundle.putString("Key_2", description);
        bundle.putString("Key_3", tooltip);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        findViewById(R.id.layout_btn_done).setOnClickListener(v -> backActivity());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mTitle = BundleHelper.getBundleString(getIntent(), "Key_1");
        mNormalTitleView.setTitleName(mTitle);
        int[] ids = {R.id.layout_tv_description, R.id.layout_tv_tooltip};
        for (int i = 0; i < ids.length; i++) {
            // Index 0 reads Key_2 into the description and index 1 reads Key_3 into the tooltip,
            // matching setBundle.
            String text = BundleHelper.getBundleString(getIntent(), "Key_" + (i + 2));
            TextView tv = findViewById(ids[i]);
            tv.setText(text);
            tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        // Set now, so the result also holds when the page is left with the back key.
        setResult(mTitle != null && mTitle.contains("支付") ? 299 : 118);
    }
}
