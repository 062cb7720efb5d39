/*
 * Expert detail screen built on the base expert activity; it sends report, subscription and
 * case-list hooks to this app's activities and fragments. Both showActivity overloads start it for
 * result with request code 1 and the ID under Key_Bundle. Unlike the case detail screen, they make
 * no finishAfterActivity call.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ag.common.other.AGActivity;
import com.syrezo.mxyydz.ui.cases.fragment.MavinCasesFragment;
import com.syrezo.mxyydz.ui.usercenter.OnlinePayActivity;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.brabelor.library.ui.found.cases.ui.BaseCaseMavinDetailActivity;

/**
 * 专家详情
 */
public class CaseMavinDetailActivity extends BaseCaseMavinDetailActivity {

    public static void showActivity(Activity activity, long ID) {
        AGActivity.showActivityForResult(activity, CaseMavinDetailActivity.class, 1, "Key_Bundle", setBundle(ID));
    }

    public static void showActivity(Fragment fragment, long ID) {
        AGActivity.showActivityForResult(fragment, CaseMavinDetailActivity.class, 1, "Key_Bundle", setBundle(ID));
    }

    @Override
    public void onReportedClick(long userNumber) {
        // Opens the state list fixed to Published for this expert's user number.
        launchActivity(CaseStatesActivity.class, CaseStatesActivity.setBundle(CasesState.Published, userNumber));
    }

    @Override
    public void onSubscribeClick(OrderPayInfo orderPayInfo) {
        // Unlike the case detail screen's subscription, no request code is passed here.
        launchActivity(OnlinePayActivity.class, OnlinePayActivity.setBundle(new AppPayParams(OrderPayType.Mavin, orderPayInfo.getOrderID(), orderPayInfo.getPrice()), "恭喜您，支付成功！"));
    }

    @Override
    public Fragment getMavinCasesFragment(long userNumber, CasesState casesState, SubscribeType collect, String nullTooltip) {
        return MavinCasesFragment.newInstance(userNumber, casesState, collect, nullTooltip);
    }
}
