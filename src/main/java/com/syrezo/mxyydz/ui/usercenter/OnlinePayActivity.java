/*
 * Payment screen that lists pay options, starts the matching payment flow from the base class, and
 * on success opens a result screen and posts an event. Callers open it through the showActivity
 * overloads, and each one wraps the order's AppPayParams into a bundle under "Key_Bundle" with
 * request code 1. Result code 299 from a screen opened here is passed back through
 * onActivityResult.
 */
package com.syrezo.mxyydz.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.syrezo.mxyydz.R;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.pay.BaseOnlinePayActivity;
import com.brabelor.library.modules.pay.PaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

public class OnlinePayActivity extends BaseOnlinePayActivity {
    @Override
    public void initPayList() {
        // Adds the only option in the list, with its checkbox drawable in the off state.
        mAdapter.add(new NormalTextImageRightView.NormalTextImageInfo(R.mipmap.pay_icon_2, "微信支付", null, R.drawable.list_checkbox_off));
    }

    @Override
    public void onItemClick(NormalTextImageRightView.NormalTextImageInfo normalTextImageInfo) {

    }

    @Override
    public void pay(NormalTextImageRightView.NormalTextImageInfo normalTextImageInfo) {
        // Chooses the flow by searching the option's leftTitle text: the first keyword calls
        // weixinPay(), the second calls alipayPay(), and any other title does nothing.
        if (normalTextImageInfo.leftTitle.contains("微信")) {
            weixinPay();
        } else if (normalTextImageInfo.leftTitle.contains("支付宝")) {
            alipayPay();
        }
    }

    @Override
    public void onPaySuccessCallback() {
        // Uses mPaySuccessTooltip when it is set, and falls back to the string resource when it is
        // null or empty.
        String s = TextUtils.isEmpty(mPaySuccessTooltip) ? getString(R.string.str_pay_clinics_money_success) : mPaySuccessTooltip;
        launchActivity(PaySuccessActivity.class, 4, PaySuccessActivity.setBundle("支付成功", s, ""));
        EventBus.getDefault().post(new SeekServerPaySuccessEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes result code 299 from the opened screen back to this screen's own caller and
        // closes, so the caller receives the same code.
        if (resultCode == 299) {
            setResult(299);
            finishActivity();
        }
    }

    public static void showActivity(Activity activity, IMPushInfo imPushInfo) {
        // Builds the params from the push info, with ClinicsMoney as the pay type.
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle",
                setBundle(new AppPayParams(OrderPayType.ClinicsMoney, imPushInfo.getO(), imPushInfo.getPr())));
    }

    public static void showActivity(Activity activity, long orderID, double price) {
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle",
                setBundle(new AppPayParams(OrderPayType.ClinicsMoney, orderID, price)));
    }

    public static void showActivity(Activity activity, AppPayParams appPayParams) {
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle", setBundle(appPayParams));
    }

    public static void showActivity(Fragment activity, AppPayParams appPayParams) {
        AGActivity.showActivityForResult(activity, OnlinePayActivity.class, 1, "Key_Bundle", setBundle(appPayParams));
    }
}
