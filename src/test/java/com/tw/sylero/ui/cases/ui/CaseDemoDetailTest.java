/*
 * Drives the case detail screen end to end under Robolectric against a backend server started for
 * each test. Setup seeds one reported case with a price, a doctor and a like count, and one draft
 * case. The test logs in and expects the case tab's list to hold only the reported case. It opens
 * that case, likes it, collects it through the title bar's popup, and buys it. It ends on a pay
 * screen whose pay button leaves the order unpaid. The static helpers are also used by
 * CaseListsTest.
 */
package com.tw.sylero.ui.cases.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.cases.fragment.CaseIndexFragment;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.OnlinePayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CaseDemoDetailTest {

    /**
     * Set in setUp and stopped in tearDown, so each test works against the server started for it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // Price 9.9 is expected on screen as "9.90", and LikeCount 5 is expected to become 6 after
        // one like.
        seed("Cases/Case.ashx", "{\"ID\":301,\"Title\":\"顽固失眠一例\",\"State\":\"Reported\",\"ReleaseDate\":\"2026-11-02 10:00:00\",\"UserNumber\":2001,\"Price\":9.9,"
                + "\"Depict\":\"失眠三年\",\"CureScheme\":\"酸枣仁汤\",\"Doctor\":{\"UserNumber\":2001,\"TrueName\":\"李专家\",\"Mavin\":true,\"SubscribePrice\":99},"
                + "\"StatisticData\":{\"Counts\":{\"LikeCount\":5,\"ReadCount\":12},\"Handles\":{}}}");
        // A draft with no price or counts: the index is expected to leave it out, so it holds one
        // row.
        seed("Cases/Case.ashx", "{\"ID\":302,\"Title\":\"草稿病例\",\"State\":\"Draft\",\"UserNumber\":2001,"
                + "\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void seed(String family, String json) {
        // The family is the endpoint path the records are served under; the JSON text is parsed
        // and appended as one record.
        backend.getRecords(family).add(new JsonParser().parse(json).getAsJsonObject());
    }

    static ListView caseList(MainActivity main) {
        // Selects bottom tab 1 and waits for its fragment's view before looking up the list; the
        // ids come from the library's R class imported here.
        return (ListView) Screens.tab(main, 1, "CaseIndexFragment").findViewById(R.id.layout_listView_case);
    }

    public static boolean hasText(android.view.View view, String text) {
        // Exact match on the whole text, checked without regard to visibility, unlike the helpers
        // in Screens.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    static PopupWindow menu(CaseDemoDetailActivity detail) {
        // Tapping the title bar's right image opens the menu, and the newest popup the application
        // has recorded is returned.
        Screens.tap(((NormalTitleView) detail.findViewById(R.id.layout_title_view)).getRightImageView());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String firstItem(PopupWindow popup) {
        // The first item of the popup is the collect toggle, whose label flips between 收藏 and
        // 取消收藏.
        return ((TextView) ((ViewGroup) popup.getContentView()).getChildAt(0)).getText().toString();
    }

    @Test
    public void reportedCaseOpensFromTheIndexAndIsLikedCollectedAndBoughtUnpaid() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000131", "secret1");
        ListView list = caseList(main);
        // A count of exactly one shows the draft case was left out.
        AppDriver.waitUntil("the reported cases", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        Screens.tapRow(list, 0);

        CaseDemoDetailActivity detail = AppDriver.next(CaseDemoDetailActivity.class);
        TextView title = detail.findViewById(R.id.layout_tv_case_title);
        AppDriver.waitUntil("the case", () -> "顽固失眠一例".equals(title.getText().toString()));
        assertEquals("购买：￥9.90/例", ((TextView) detail.findViewById(R.id.layout_btn_buy)).getText().toString());

        Screens.tap(detail.findViewById(R.id.layout_like));
        TextView likes = detail.findViewById(R.id.layout_tv_like);
        // The like goes to the server, and the count shown rises from 5 to 6.
        AppDriver.waitUntil("the like", () -> "6".equals(likes.getText().toString()));

        PopupWindow popup = menu(detail);
        assertEquals("收藏", firstItem(popup));
        Screens.tap(((ViewGroup) popup.getContentView()).getChildAt(0));
        // The menu is opened anew on each poll, because the label is read from the popup built by
        // that tap.
        AppDriver.waitUntil("the collection", () -> "取消收藏".equals(firstItem(menu(detail))));

        // The buy button is on the same page as the earlier taps, so tapAgain waits out the
        // double-tap guard first.
        Screens.tapAgain(detail.findViewById(R.id.layout_btn_buy)); // a second tap on the page within 0.8 s is dropped
        OnlinePayActivity pay = AppDriver.next(OnlinePayActivity.class);
        ViewGroup payRoot = (ViewGroup) ((ViewGroup) pay.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(hasText(payRoot, "¥9.90")); // the order costs the case's price
        // The last child of the pay screen's root is tapped as the pay button.
        Screens.tap(payRoot.getChildAt(payRoot.getChildCount() - 1));
        assertEquals("微信支付暂不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        // The failed payment leaves the pay screen open.
        assertFalse(pay.isFinishing());
    }
}
