/*
 * App subclass of the shared case detail screen. It recolors the name text, supplies the
 * navigation icon and line background, and routes the base screen's callbacks to this app's Mavin
 * detail and online payment screens. Each static showActivity overload calls finishAfterActivity
 * for this class and then opens the screen for a result from an activity or a fragment. The case
 * ID is packed with the inherited setBundle under "Key_Bundle".
 */
package com.tw.lanvalio.ui.cases.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.found.cases.ui.BaseCaseDemoDetailActivity;

public class CaseDemoDetailActivity extends BaseCaseDemoDetailActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        layoutTvName.setTextColor(Color.parseColor("#88a268"));
    }

    /**
     * Uses request code 1. Use the overload that takes a request code when the caller must tell
     * several launches apart in onActivityResult.
     */
    public static void showActivity(Activity activity, long caseID) {
        // Every overload makes this call before launching; keep that order in any overload added
        // later.
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(activity, CaseDemoDetailActivity.class, 1, "Key_Bundle", setBundle(caseID));
    }

    public static void showActivity(Activity activity, int request, long caseID) {
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(activity, CaseDemoDetailActivity.class, request, "Key_Bundle", setBundle(caseID));
    }

    public static void showActivity(Fragment fragment, long caseID) {
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(fragment, CaseDemoDetailActivity.class, 1, "Key_Bundle", setBundle(caseID));
    }

    public static void showActivity(Fragment fragment, int request, long caseID) {
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(fragment, CaseDemoDetailActivity.class, request, "Key_Bundle", setBundle(caseID));
    }

    @Override
    public int getNavigationMenuIcon() {
        return R.mipmap.navigationbar_menu_w;
    }

    @Override
    public int getLineBackgroundRes() {
        return R.color.color_main_theme;
    }

    @Override
    public void toMavinDetailActivity(long userNumber) {
        // Opens the Mavin detail screen with its fixed request code 1, passing the user number as
        // the ID.
        CaseMavinDetailActivity.showActivity(this,userNumber);
    }

    @Override
    public void onBuy(OrderPayInfo result) {
        // Buying a case opens payment with request code 2 and order type Case, built from the
        // order ID and price in result. The string is the success message handed to the pay
        // screen.
        launchActivity(OnlinePayActivity.class, 2, OnlinePayActivity.setBundle(new AppPayParams(OrderPayType.Case,result.getOrderID(),result.getPrice()),"恭喜您，支付成功！"));
    }

    @Override
    public void onSubscribe(OrderPayInfo result) {
        // Subscribing uses request code 3 and order type Mavin, so onActivityResult can tell it
        // apart from a case purchase (code 2).
        launchActivity(OnlinePayActivity.class, 3, OnlinePayActivity.setBundle(new AppPayParams(OrderPayType.Mavin,result.getOrderID(),result.getPrice()),"恭喜您，支付成功！"));
    }
}
