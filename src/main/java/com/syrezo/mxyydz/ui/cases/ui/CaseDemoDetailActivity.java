/*
 * Case detail screen built on the base detail activity; it sets colours and icons and routes
 * expert, purchase and subscription actions to this app's activities. Static showActivity
 * overloads let an activity or a fragment start it for result, with the case ID packed under
 * Key_Bundle.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.found.cases.ui.BaseCaseDemoDetailActivity;

/**
 * 病例详情
 */
public class CaseDemoDetailActivity extends BaseCaseDemoDetailActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        // Applies a fixed hex colour to the name label after the base class has set up its views.
        layoutTvName.setTextColor(Color.parseColor("#88a268"));
    }

    /**
     * Every overload first calls finishAfterActivity for this class and then starts it; the two
     * forms without a request argument use request code 1.
     */
    public static void showActivity(Activity activity, long caseID) {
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

    /**
     * The fragment forms pass the fragment itself as the caller.
     */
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
        // Opens the expert by user number through the Activity overload, which uses request code
        // 1.
        CaseMavinDetailActivity.showActivity(this, userNumber);
    }

    @Override
    public void onBuy(OrderPayInfo result) {
        // Case purchases launch payment with code 2 and subscriptions with code 3, so the two
        // results carry different codes; both show the same success text.
        launchActivity(OnlinePayActivity.class, 2, OnlinePayActivity.setBundle(new AppPayParams(OrderPayType.Case, result.getOrderID(), result.getPrice()), "恭喜您，支付成功！"));
    }

    @Override
    public void onSubscribe(OrderPayInfo result) {
        launchActivity(OnlinePayActivity.class, 3, OnlinePayActivity.setBundle(new AppPayParams(OrderPayType.Mavin, result.getOrderID(), result.getPrice()), "恭喜您，支付成功！"));
    }
}
