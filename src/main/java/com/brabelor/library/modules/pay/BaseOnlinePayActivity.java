package com.brabelor.library.modules.pay;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.normalview.NormalTextImageRightView.NormalTextImageInfo;
import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.Locale;

/**
 * 在线支付页：显示订单金额和支付方式列表（由子类 initPayList 填充），选中一种后点“确认支付”
 * 调用子类的 pay，子类再走 weixinPay / alipayPay。
 * <p>
 * WeChat Pay and Alipay are outside services that this program does not rebuild: both paths here
 * are a plain stand-in that reports the payment as not completed ("unpaid"). onPaySuccessCallback
 * therefore only runs once a real payment service confirms a payment; the payment check stays in
 * force.
 */
public abstract class BaseOnlinePayActivity extends BaseActivity {

    /** 支付方式列表的适配器；选中项的右侧图标为勾选框。 */
    protected PayListAdapter mAdapter;
    /** 支付成功后的提示语（可为空）。 */
    protected String mPaySuccessTooltip;
    protected AppPayParams mAppPayParams;
    private int mCheckedIndex = -1;

    public static Bundle setBundle(AppPayParams appPayParams) {
        return setBundle(appPayParams, null);
    }

    public static Bundle setBundle(AppPayParams appPayParams, String paySuccessTooltip) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", appPayParams);
        bundle.putString("Key_1", paySuccessTooltip);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        // The page is built in code; 0 makes setContentView below use it.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == 0) {
            setContentView(createContentView());
        } else {
            super.setContentView(layoutResID);
        }
    }

    private TextView mTvPrice;

    private View createContentView() {
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF5F5F5);
        TextView title = new TextView(this);
        title.setText("在线支付");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setBackgroundColor(Color.WHITE);
        title.setPadding(0, 14 * dp, 0, 14 * dp);
        title.setOnClickListener(v -> backActivity());
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvPrice = new TextView(this);
        mTvPrice.setGravity(Gravity.CENTER);
        mTvPrice.setTextSize(24);
        mTvPrice.setPadding(0, 24 * dp, 0, 24 * dp);
        root.addView(mTvPrice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new PayListAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mCheckedIndex = position;
            mAdapter.notifyDataSetChanged();
            onItemClick(mAdapter.getItem(position));
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button btnPay = new Button(this);
        btnPay.setText("确认支付");
        btnPay.setOnClickListener(v -> {
            if (mCheckedIndex < 0 || mCheckedIndex >= mAdapter.getCount()) {
                toast("请选择支付方式");
                return;
            }
            pay(mAdapter.getItem(mCheckedIndex));
        });
        root.addView(btnPay, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mAppPayParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mPaySuccessTooltip = BundleHelper.getBundleString(getIntent(), "Key_1");
        if (mAppPayParams == null) {
            toast("订单信息有误");
            finishActivity();
            return;
        }
        mTvPrice.setText(String.format(Locale.CHINA, "¥%.2f", mAppPayParams.getPrice()));
        initPayList();
        // The first option is preselected.
        if (mAdapter.getCount() > 0) {
            mCheckedIndex = 0;
            mAdapter.notifyDataSetChanged();
        }
    }

    /** 填充支付方式（mAdapter.add）。 */
    public abstract void initPayList();

    public abstract void onItemClick(NormalTextImageInfo info);

    /** 用选中的支付方式支付。 */
    public abstract void pay(NormalTextImageInfo info);

    /** 支付成功后调用。 */
    public abstract void onPaySuccessCallback();

    /** 微信支付：本程序不接入微信支付服务，结果为“未支付”。 */
    public void weixinPay() {
        onPayUnfinished("微信支付");
    }

    /** 支付宝支付：本程序不接入支付宝服务，结果为“未支付”。 */
    public void alipayPay() {
        onPayUnfinished("支付宝");
    }

    private void onPayUnfinished(String channel) {
        toast(String.format("%s暂不可用，订单未支付", channel));
    }

    public class PayListAdapter extends ArrayAdapter<NormalTextImageInfo> {

        PayListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NormalTextImageRightView view = convertView instanceof NormalTextImageRightView
                    ? (NormalTextImageRightView) convertView : new NormalTextImageRightView(getContext());
            NormalTextImageInfo info = getItem(position);
            view.getLayoutImgIcon().setImageResource(info.leftIcon);
            view.setLeftTitle(info.leftTitle);
            view.setRightValue(info.rightValue);
            view.setRightImageIcon(position == mCheckedIndex ? R.drawable.list_checkbox_on : info.rightIcon);
            return view;
        }
    }
}
