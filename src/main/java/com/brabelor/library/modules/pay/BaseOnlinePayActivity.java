/*
 * Base page for paying an order: subclasses fill the list of payment methods, and the page shows
 * the price, lets the user pick a method and pay with it. Its input arrives in the intent Bundle
 * built by setBundle. process reads that Bundle, finishes the page when the params are missing,
 * prints the price, calls initPayList and preselects the first row. mCheckedIndex is shared by the
 * click listeners and the adapter, which draws the checked icon on that row. The pay button hands
 * the checked item to pay. weixinPay and alipayPay only show a not-finished toast.
 */
package com.brabelor.library.modules.pay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
 * 在线支付页
 */
public abstract class BaseOnlinePayActivity extends BaseActivity {

    /** 支付方式列表的适配器；选中项的右侧图标为勾选框。 */
    protected PayListAdapter mAdapter;
    /** 支付成功后的提示语（可为空）。 */
    protected String mPaySuccessTooltip;
    protected AppPayParams mAppPayParams;
    /**
     * -1 means nothing is chosen; the pay button refuses until a row within range is checked.
     */
    private int mCheckedIndex = -1;
    private TextView layout_tv_price;

    public static Bundle setBundle(AppPayParams appPayParams) {
        return setBundle(appPayParams, null);
    }

    /**
     * The keys Key_Object and Key_1 must match what process reads back; the tooltip may be null.
     */
    public static Bundle setBundle(AppPayParams appPayParams, String paySuccessTooltip) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", appPayParams);
        bundle.putString("Key_1", paySuccessTooltip);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_online_pay;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_online_pay));
        layout_tv_price = findViewById(R.id.layout_tv_price);
        ListView layout_listview = findViewById(R.id.layout_listview);
        mAdapter = new PayListAdapter(this);
        layout_listview.setAdapter(mAdapter);
        // Checks the row and redraws so the checkbox icon moves, then lets the subclass react.
        layout_listview.setOnItemClickListener((parent, view, position, id) -> {
            mCheckedIndex = position;
            mAdapter.notifyDataSetChanged();
            onItemClick(mAdapter.getItem(position));
        });
        findViewById(R.id.layout_btn_pay).setOnClickListener(v -> {
            // The upper bound also covers a list that shrank after a choice was made.
            if (mCheckedIndex < 0 || mCheckedIndex >= mAdapter.getCount()) {
                toast(getString(R.string.str_please_choice_pay));
                return;
            }
            pay(mAdapter.getItem(mCheckedIndex));
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mAppPayParams = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        mPaySuccessTooltip = BundleHelper.getBundleString(getIntent(), "Key_1");
        if (mAppPayParams == null) {
            toast(getString(R.string.str_pay_order_error));
            finishActivity();
            return;
        }
        // Two decimals after a yuan sign, e.g. a price of 12.5 shows ¥12.50. Locale.CHINA fixes
        // the decimal separator.
        layout_tv_price.setText(String.format(Locale.CHINA, "¥%.2f", mAppPayParams.getPrice()));
        // Runs after the null check, so subclasses can rely on mAppPayParams being set.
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
        onPayUnfinished(getString(R.string.str_pay_weixin));
    }

    /** 支付宝支付：本程序不接入支付宝服务，结果为“未支付”。 */
    public void alipayPay() {
        onPayUnfinished(getString(R.string.str_pay_alipay));
    }

    private void onPayUnfinished(String channel) {
        // channel fills the format argument of the string resource.
        toast(getString(R.string.str_pay_unfinished, channel));
    }

    public class PayListAdapter extends ArrayAdapter<NormalTextImageInfo> {

        PayListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when it is already a row view, else builds a new one.
            NormalTextImageRightView view = convertView instanceof NormalTextImageRightView
                    ? (NormalTextImageRightView) convertView : new NormalTextImageRightView(getContext());
            NormalTextImageInfo info = getItem(position);
            view.getLayoutImgIcon().setImageResource(info.leftIcon);
            view.setLeftTitle(info.leftTitle);
            view.setRightValue(info.rightValue);
            // The checked row shows list_checkbox_on; every other row keeps its own right icon.
            view.setRightImageIcon(position == mCheckedIndex ? R.drawable.list_checkbox_on : info.rightIcon);
            return view;
        }
    }
}
