/*
 * Pays for an online clinic order on top of BaseOnlinePayActivity, which supplies the adapter, the
 * pay routines and the success callback flow. initPayList fills the choices, pay picks a routine
 * from the chosen item's title, and onPaySuccessCallback opens PaySuccessActivity and posts
 * SeekServerPaySuccessEvent on the default EventBus. Every showActivity overload wraps its input
 * in AppPayParams under "Key_Bundle" and starts this page for a result with request code 1. A
 * result code of 299 from a page launched here is passed back to the caller, and this page then
 * closes.
 */
package com.tw.lanvalio.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.lanvalio.R;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.modules.pay.BaseOnlinePayActivity;
import com.brabelor.library.modules.pay.PaySuccessActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：在线门诊支付
 */
public class OnlinePayActivity extends BaseOnlinePayActivity {
  /**
   * 初始化支付列表
   */
  @Override
  public void initPayList() {
    // Only the WeChat entry is added, and its title "微信支付" is the text pay matches on, so changing
    // that title changes which routine runs.
    mAdapter.add(new NormalTextImageRightView.NormalTextImageInfo(R.mipmap.pay_icon_2, "微信支付", null, R.drawable.list_checkbox_off));
  }

  @Override
  public void onItemClick(NormalTextImageRightView.NormalTextImageInfo item) {

  }

  /**
   * 调起支付
   *
   * @param item 支付方式
   */
  @Override
  public void pay(NormalTextImageRightView.NormalTextImageInfo item) {
    // Matching is by substring of leftTitle; for example, "微信支付" contains "微信", so weixinPay runs,
    // and a title with neither word starts no payment.
    if (item.leftTitle.contains("微信")) {
      weixinPay();
    } else if (item.leftTitle.contains("支付宝")) {
      alipayPay();
    }
  }

  @Override
  public void onPaySuccessCallback() {
    // Falls back to the string resource when mPaySuccessTooltip is null or empty.
    String tooltip = TextUtils.isEmpty(mPaySuccessTooltip) ? getString(R.string.str_pay_clinics_money_success) : mPaySuccessTooltip;
    launchActivity(PaySuccessActivity.class, 4, PaySuccessActivity.setBundle("支付成功", tooltip, ""));
    // The event goes out right after the success page is launched, so subscribers learn of the
    // payment while this page is still open.
    EventBus.getDefault().post(new SeekServerPaySuccessEvent());
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This checks only the result code and ignores requestCode, so a 299 from any child page,
    // including the success page, closes the whole pay flow together.
    if (resultCode == 299) {
      setResult(299);
      finishActivity();
    }
  }

  /**
   * 启动当前页面
   */
  public static void showActivity(Activity mActivity, IMPushInfo imPushInfo) {
    // Order id and price come from the push info's getO and getPr, and the pay type is fixed to
    // ClinicsMoney.
    AGActivity.showActivityForResult(mActivity, OnlinePayActivity.class, 1, "Key_Bundle",
        setBundle(new AppPayParams(OrderPayType.ClinicsMoney, imPushInfo.getO(), imPushInfo.getPr())));
  }

  /**
   * 启动当前页面
   */
  public static void showActivity(Activity mActivity, long orderID, double price) {
    // Same launch as above but with the order id and price passed in directly.
    AGActivity.showActivityForResult(mActivity, OnlinePayActivity.class, 1, "Key_Bundle",
        setBundle(new AppPayParams(OrderPayType.ClinicsMoney, orderID, price)));
  }
  /**
   * 启动当前页面
   */
  public static void showActivity(Activity mActivity, AppPayParams appPayParams) {
    AGActivity.showActivityForResult(mActivity, OnlinePayActivity.class, 1, "Key_Bundle",
            setBundle(appPayParams));
  }
  /**
   * 启动当前页面
   */
  public static void showActivity(Fragment mActivity, AppPayParams appPayParams) {
    // The Fragment overload lets a fragment start the page, with the same request code and bundle
    // key as the Activity versions.
    AGActivity.showActivityForResult(mActivity, OnlinePayActivity.class, 1, "Key_Bundle",
            setBundle(appPayParams));
  }
}
