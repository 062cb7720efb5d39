/*
 * Payment screen built on BaseOnlinePayActivity that defaults to clinic-fee orders. Its list
 * offers a single WeChat option, and pay dispatches on the chosen item's title. After success it
 * opens the pay-success page and posts SeekServerPaySuccessEvent over EventBus. The showActivity
 * overloads build or take AppPayParams and start the screen for a result with request code 1, and
 * a 299 result from a child screen is passed up and closes this one.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView.NormalTextImageInfo;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.pay.BaseOnlinePayActivity;
import com.brabelor.library.modules.pay.PaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

public class OnlinePayActivity extends BaseOnlinePayActivity {

    /**
     * Left empty, so selecting an item triggers nothing extra here.
     */
    @Override
    public void onItemClick(NormalTextImageInfo info) {

    }
    @Override
    public void initPayList() {
        // The item's left title text is what pay matches on.
        mAdapter.add(new NormalTextImageInfo(R.mipmap.pay_icon_2, "微信支付",null,R.drawable.list_checkbox_off));
    }

    @Override
    public void pay(NormalTextImageInfo info) {
        // Matching is by substring of the displayed title, so changing the item text changes which
        // payment method runs.
        if(info.leftTitle.contains("微信")){
            weixinPay();
        }else if(info.leftTitle.contains("支付宝")){
            alipayPay();
        }
    }

    @Override
    public void onPaySuccessCallback() {
        // A non-empty mPaySuccessTooltip from the base class wins; otherwise the default
        // clinic-fee success string is used.
        String description = TextUtils.isEmpty(mPaySuccessTooltip) ? getString(com.tw.sylero.R.string.str_pay_clinics_money_success) : mPaySuccessTooltip;
        launchActivity(PaySuccessActivity.class,
                4, PaySuccessActivity.setBundle("支付成功",description, ""));
        // EventBus subscribers are notified after the success page is launched.
        EventBus.getDefault().post(new SeekServerPaySuccessEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 299 result with any request code is forwarded to this screen's caller, and this screen
        // closes.
        if(resultCode == 299){
            setResult(299);
            finishActivity();
        }
    }


    /**
     * Passes the push payload's getO and getPr in the positions the next overload uses for order
     * id and price, always as a clinic-fee payment.
     */
    public static void showActivity(Activity aty,IMPushInfo pushInfo){
        AppPayParams appPayParams = new AppPayParams(OrderPayType.ClinicsMoney
                ,pushInfo.getO() ,pushInfo.getPr());
        AGActivity.showActivityForResult(aty, OnlinePayActivity.class, 1,
                "Key_Bundle",setBundle(appPayParams));
    }


    public static void showActivity(Activity aty,long mOrderID , double mOrderPrice){
        AppPayParams appPayParams = new AppPayParams(OrderPayType.ClinicsMoney ,mOrderID ,mOrderPrice);
        AGActivity.showActivityForResult(aty, OnlinePayActivity.class, 1,
                "Key_Bundle",setBundle(appPayParams));
    }


    /**
     * The caller supplies the pay type and amounts directly instead of the clinic-fee default.
     */
    public static void showActivity(Activity aty,AppPayParams appPayParams){
        AGActivity.showActivityForResult(aty, OnlinePayActivity.class, 1,
                "Key_Bundle",setBundle(appPayParams));
    }

    /**
     * Starts from a fragment instead of an activity, with the same request code and bundle key.
     */
    public static void showActivity(Fragment fragment,AppPayParams appPayParams){
        AGActivity.showActivityForResult(fragment, OnlinePayActivity.class, 1,
                "Key_Bundle",setBundle(appPayParams));
    }
}
