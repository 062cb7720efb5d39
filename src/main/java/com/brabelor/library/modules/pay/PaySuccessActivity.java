package com.brabelor.library.modules.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.brabelor.library.ui.common.BaseActivity;

/**
 * 操作成功页（支付成功、病例发布成功……）：显示标题、说明和提示，点“完成”或返回时关闭。
 * A payment success page returns result 299 (the callers reload the paid content); any other
 * success page (for example "发布病例") returns 118.
 */
public class PaySuccessActivity extends BaseActivity {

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
        // The page is built in code; 0 makes setContentView below use it.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            return;
        }
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(20 * dp, 40 * dp, 20 * dp, 20 * dp);
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(i == 0 ? 20 : 15);
            tv.setPadding(0, 8 * dp, 0, 8 * dp);
            tv.setTag("text" + i);
            root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Button btnDone = new Button(this);
        btnDone.setText("完成");
        btnDone.setOnClickListener(v -> backActivity());
        root.addView(btnDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mTitle = BundleHelper.getBundleString(getIntent(), "Key_1");
        String[] texts = {mTitle, BundleHelper.getBundleString(getIntent(), "Key_2"),
                BundleHelper.getBundleString(getIntent(), "Key_3")};
        View root = findViewById(android.R.id.content);
        for (int i = 0; i < texts.length; i++) {
            TextView tv = root.findViewWithTag("text" + i);
            tv.setText(texts[i]);
            tv.setVisibility(TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        // Set now, so the result also holds when the page is left with the back key.
        setResult(mTitle != null && mTitle.contains("支付") ? 299 : 118);
    }
}
