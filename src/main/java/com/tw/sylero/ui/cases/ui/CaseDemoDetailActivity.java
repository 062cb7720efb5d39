/*
 * Adapts the base case detail screen and provides the ways to open it and to leave it for payment.
 * The static showActivity overloads start the screen for a result, with its id bundled under
 * "Key_Bundle". The hook overrides supply theme resources, open a mavin's detail screen, and send
 * buy or subscribe orders to OnlinePayActivity.
 */
package com.tw.sylero.ui.cases.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.found.cases.ui.BaseCaseDemoDetailActivity;

public class CaseDemoDetailActivity extends BaseCaseDemoDetailActivity{
    @Override
    protected void initPageView() {
        super.initPageView();

        // Set after super.initPageView, so this color is applied after anything the base class
        // sets on layoutTvName.
        layoutTvName.setTextColor(Color.parseColor("#88a268"));
    }

    /**
     * The overloads without a requestCode use 1. All four overloads call finishAfterActivity for
     * this class before starting a new one.
     */
    public static void showActivity(Activity activity, long id){
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(activity,CaseDemoDetailActivity.class,1,"Key_Bundle", setBundle(id));
    }

    public static void showActivity(Activity activity, int requestCode, long id){
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(activity,CaseDemoDetailActivity.class,requestCode,"Key_Bundle", setBundle(id));
    }

    public static void showActivity(Fragment fragment, long id){
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(fragment,CaseDemoDetailActivity.class,1,"Key_Bundle", setBundle(id));
    }

    public static void showActivity(Fragment fragment, int requestCode, long id){
        ActivityHelper.getInstance().finishAfterActivity(CaseDemoDetailActivity.class);
        AGActivity.showActivityForResult(fragment,CaseDemoDetailActivity.class,requestCode,"Key_Bundle", setBundle(id));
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
        // Uses the Activity overload, so the mavin screen starts with request code 1.
        CaseMavinDetailActivity.showActivity(this,userNumber);
    }

    @Override
    public void onBuy(OrderPayInfo orderPayInfo) {
        // Buying and subscribing differ only in the order type (Case here, Mavin below) and the
        // number passed to launchActivity (2 here, 3 below). Both show the same success message,
        // "Congratulations, payment succeeded!".
        AppPayParams params = new AppPayParams(OrderPayType.Case,orderPayInfo.getOrderID(),orderPayInfo.getPrice());
        launchActivity(OnlinePayActivity.class, 2,OnlinePayActivity.setBundle(params,"恭喜您，支付成功！"));
    }

    @Override
    public void onSubscribe(OrderPayInfo orderPayInfo) {
        AppPayParams params = new AppPayParams(OrderPayType.Mavin,orderPayInfo.getOrderID(),orderPayInfo.getPrice());
        launchActivity(OnlinePayActivity.class, 3,OnlinePayActivity.setBundle(params,"恭喜您，支付成功！"));
    }
}
