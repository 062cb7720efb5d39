/*
 * App subclass of the shared Mavin detail screen. It supplies the targets the base screen
 * navigates to: this user's Published case list, the online payment screen for subscribing, and a
 * MavinCasesFragment for the embedded case lists.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ag.common.other.AGActivity;
import com.tw.lanvalio.ui.cases.fragment.MavinCasesFragment;
import com.tw.lanvalio.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.found.cases.ui.BaseCaseMavinDetailActivity;

public class CaseMavinDetailActivity extends BaseCaseMavinDetailActivity {

    /**
     * Both overloads use the fixed request code 1 and pack the ID with the inherited setBundle
     * under "Key_Bundle".
     */
    public static void showActivity(Activity activity, long ID) {
        AGActivity.showActivityForResult(activity, CaseMavinDetailActivity.class, 1, "Key_Bundle", setBundle(ID));
    }

    public static void showActivity(Fragment fragment, long ID) {
        AGActivity.showActivityForResult(fragment, CaseMavinDetailActivity.class, 1, "Key_Bundle", setBundle(ID));
    }

    @Override
    public void onReportedClick(long userNumber) {
        // CaseStatesActivity reads the state from Key_Params and the user number from Key_1, both
        // written by its setBundle.
        launchActivity(CaseStatesActivity.class, CaseStatesActivity.setBundle(CasesState.Published,userNumber));
    }

    @Override
    public void onSubscribeClick(OrderPayInfo orderPayInfo) {
        // Unlike CaseDemoDetailActivity.onSubscribe, this payment launch passes no request code.
        launchActivity(OnlinePayActivity.class, OnlinePayActivity.setBundle(new AppPayParams(OrderPayType.Mavin,orderPayInfo.getOrderID(),orderPayInfo.getPrice()),"恭喜您，支付成功！"));
    }

    @Override
    public Fragment getMavinCasesFragment(long userNumber, CasesState casesState, SubscribeType subscribe, String nullDataTooltip) {
        // Passes all four arguments straight through, so the base screen chooses the state,
        // subscription filter and empty-list text.
        return MavinCasesFragment.newInstance(userNumber,casesState,subscribe,nullDataTooltip);
    }
}
