/*
 * Opens the base mavin detail screen and wires its hooks to this app's screens. Both showActivity
 * overloads start it for a result with request code 1 and the user number bundled under
 * "Key_Bundle". The hooks open the published cases list, send subscriptions to OnlinePayActivity,
 * and supply MavinCasesFragment instances.
 */
package com.tw.sylero.ui.cases.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ag.common.other.AGActivity;
import com.tw.sylero.ui.cases.fragment.MavinCasesFragment;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.found.cases.ui.BaseCaseMavinDetailActivity;

public class CaseMavinDetailActivity extends BaseCaseMavinDetailActivity {
    /**
     * Unlike CaseDemoDetailActivity.showActivity, this makes no finishAfterActivity call first.
     */
    public static void showActivity(Activity activity, long userNumber){
        AGActivity.showActivityForResult(activity,CaseMavinDetailActivity.class,1,"Key_Bundle", setBundle(userNumber));
    }

    public static void showActivity(Fragment fragment, long userNumber){
        AGActivity.showActivityForResult(fragment,CaseMavinDetailActivity.class,1,"Key_Bundle", setBundle(userNumber));
    }

    @Override
    public void onReportedClick(long userNumber) {
        // Fixes the state to CasesState.Published for the given user number.
        launchActivity(CaseStatesActivity.class,CaseStatesActivity.setBundle(CasesState.Published,userNumber));
    }

    @Override
    public void onSubscribeClick(OrderPayInfo orderPayInfo) {
        AppPayParams params = new AppPayParams(OrderPayType.Mavin,orderPayInfo.getOrderID(),orderPayInfo.getPrice());
        // Unlike CaseDemoDetailActivity.onSubscribe, no number is passed to launchActivity here.
        launchActivity(OnlinePayActivity.class,OnlinePayActivity.setBundle(params,"恭喜您，支付成功！"));
    }

    @Override
    public Fragment getMavinCasesFragment(long userNumber, CasesState casesState, SubscribeType payType, String tooltip) {
        // The arguments are passed through unchanged.
        return MavinCasesFragment.newInstance(userNumber,casesState,payType,tooltip);
    }
}
