/*
 * Checks the case lists reached from the 发现 page against a backend server started for each test.
 * Setup seeds two reported cases by the same doctor, so the index tab must show two rows before
 * any menu is used. The first test seeds a two-level tag tree, gives each case a child tag, and
 * checks that choosing one tag in the filter screen leaves only its case. The second test collects
 * one case and buys it without paying. It then opens the collections screen and the bought screen
 * through the index fragment's menu. The collected list shows the case, and the bought list stays
 * empty. openMenu, caseTab, list and rows find and count the rows of these screens.
 */
package com.tw.sylero.ui.cases.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.cases.fragment.CaseDemoFragment;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The case lists of the 发现 page: the reported cases filtered by tag, collected cases and bought cases. */
@RunWith(RobolectricTestRunner.class)
public class CaseListsTest {

    /**
     * Set in setUp and stopped in tearDown, so each test works against the server started for it.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The two cases differ only in ID and title; everything else is appended to each, giving
        // both the state Reported.
        for (String c : new String[]{"{\"ID\":301,\"Title\":\"顽固失眠一例\"", "{\"ID\":303,\"Title\":\"慢性咽炎一例\""})
            backend.getRecords("Cases/Case.ashx").add(new JsonParser().parse(c + ",\"State\":\"Reported\",\"ReleaseDate\":\"2026-11-02 10:00:00\","
                    + "\"UserNumber\":2001,\"Price\":9.9,\"Doctor\":{\"UserNumber\":2001,\"TrueName\":\"李专家\",\"Mavin\":true},"
                    + "\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Waits for both seeded cases in the index before tapping the menu entry at the position
     * given, then takes the screen that entry opens. The tests use entry 3 for collections and
     * entry 1 for bought cases.
     */
    private static FragmentActivity openMenu(MainActivity main, int item, Class<? extends FragmentActivity> screen) {
        ListView cases = CaseDemoDetailTest.caseList(main);
        AppDriver.waitUntil("the index", () -> cases.getAdapter() != null && cases.getAdapter().getCount() == 2);
        ViewGroup menu = main.getSupportFragmentManager().findFragmentByTag("CaseIndexFragment").getView().findViewById(R.id.layout_navigation_menu);
        Screens.tap(menu.getChildAt(item));
        return AppDriver.next(screen);
    }

    /** Taps the screen's 病例 tab (its pages load when first shown). */
    private static CaseDemoFragment caseTab(FragmentActivity screen, int tab) {
        // tapTab idles the main looper for a second and draws a frame, so the page has slid in
        // before the fragments are checked.
        Screens.tapTab(screen.findViewById(R.id.tabs), tab);
        AppDriver.waitUntil("the case tab", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof CaseDemoFragment && f.getView() != null)
                    return true;
            return false;
        });
        // Returns the first CaseDemoFragment the fragment manager lists, once any of them has a
        // view.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof CaseDemoFragment)
                return (CaseDemoFragment) f;
        throw new AssertionError();
    }

    private static ListView list(Fragment tab) {
        // The pull-to-refresh view wraps a ListView, and the adapter positions counted below are
        // that inner list's.
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.layout_listview)).getRefreshableView();
    }

    private static int rows(ListView list) {
        int n = 0;
        // Builds each position's view anew and counts only those holding a keyword text. Header or
        // footer views are not counted: an adapter of one header and two cases gives 2.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.item_tv_keyword) != null)
                n++;
        return n;
    }

    @Test
    public void tagFilterListsOnlyTheCasesOfTheChosenTag() throws Exception {
        // the tags (失眠 > 入睡困难, 咽喉 > 慢性咽炎) and each case's tag
        backend.getRecords("Cases/CaseTag.ashx").add(new JsonParser().parse("{\"ColumnID\":10,\"ColumnName\":\"失眠\","
                + "\"Children\":[{\"ColumnID\":11,\"ColumnName\":\"入睡困难\"}]}").getAsJsonObject());
        backend.getRecords("Cases/CaseTag.ashx").add(new JsonParser().parse("{\"ColumnID\":20,\"ColumnName\":\"咽喉\","
                + "\"Children\":[{\"ColumnID\":21,\"ColumnName\":\"慢性咽炎\"}]}").getAsJsonObject());
        backend.getRecords("Cases/Case.ashx").get(0).addProperty("ColumnID", 11);
        backend.getRecords("Cases/Case.ashx").get(1).addProperty("ColumnID", 21);
        MainActivity main = AppDriver.loginToMain(backend, "13800000135", "secret1");
        ListView index = CaseDemoDetailTest.caseList(main);
        AppDriver.waitUntil("the index", () -> index.getAdapter() != null && index.getAdapter().getCount() == 2);
        // This entry of the index fragment opens the filter screen.
        Screens.tap(main.getSupportFragmentManager().findFragmentByTag("CaseIndexFragment").getView().findViewById(R.id.layout_case_demo));

        CaseDemoFilterActivity screen = AppDriver.next(CaseDemoFilterActivity.class);
        // The filter screen's first fragment is taken as its case list.
        CaseDemoFragment tab = (CaseDemoFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ListView cases = list(tab);
        // Before any tag is chosen the list shows both reported cases.
        AppDriver.waitUntil("all reported cases", () -> rows(cases) == 2);
        // The filter button is on the same page as the earlier tap, so tapAgain waits out the
        // double-tap guard first.
        Screens.tapAgain(tab.getView().findViewById(R.id.layout_filter)); // a tap within 0.8 s of the one before is dropped
        // The tag choices show in a popup window, so the test waits for one to be recorded.
        AppDriver.waitUntil("the tags", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View tags = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The parent tag is tapped first, then its child, in the same popup view.
        Screens.tap(tags, "咽喉");
        Screens.tap(tags, "慢性咽炎");
        // Only the case given ColumnID 21 should remain.
        AppDriver.waitUntil("the cases of the tag", () -> rows(cases) == 1);
        // Position getHeaderViewsCount() is the first case row after any header.
        View row = cases.getAdapter().getView(cases.getHeaderViewsCount(), null, cases);
        assertEquals("慢性咽炎一例", ((TextView) row.findViewById(R.id.item_tv_keyword)).getText().toString());
    }

    @Test
    public void aCollectedCaseIsListedAndABoughtOneIsNotUntilPaid() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000132", "secret1");
        ListView index = CaseDemoDetailTest.caseList(main);
        AppDriver.waitUntil("the index", () -> index.getAdapter() != null && index.getAdapter().getCount() == 2);
        Screens.tapRow(index, 0);
        CaseDemoDetailActivity detail = AppDriver.next(CaseDemoDetailActivity.class);
        TextView title = detail.findViewById(R.id.layout_tv_case_title);
        AppDriver.waitUntil("the case", () -> title.getText().length() > 0);
        // The first item of the title bar's menu collects the case.
        Screens.tap(((ViewGroup) CaseDemoDetailTest.menu(detail).getContentView()).getChildAt(0));
        AppDriver.waitUntil("the collection", () -> "取消收藏".equals(CaseDemoDetailTest.firstItem(CaseDemoDetailTest.menu(detail))));
        // Tapping buy opens the pay screen, but the order is never paid.
        Screens.tapAgain(detail.findViewById(R.id.layout_btn_buy)); // the order is made, and left unpaid
        AppDriver.next(com.tw.sylero.ui.usercenter.OnlinePayActivity.class);

        // Tab 2 of the collections screen holds the collected cases.
        CaseDemoFragment collectedTab = caseTab(openMenu(main, 3, CaseCollectionsActivity.class), 2);
        ListView collectedList = list(collectedTab);
        AppDriver.waitUntil("the collected case", () -> rows(collectedList) == 1);
        View row = collectedList.getAdapter().getView(collectedList.getHeaderViewsCount(), null, collectedList);
        // The collected row shows the title of the case opened above.
        assertEquals(title.getText().toString(), ((TextView) row.findViewById(R.id.item_tv_keyword)).getText().toString());

        // Tab 1 of the bought screen lists only paid cases, so the unpaid order is left out.
        CaseDemoFragment boughtTab = caseTab(openMenu(main, 1, CaseHadBuyActivity.class), 1);
        View empty = boughtTab.getView().findViewById(R.id.layout_null_data_view);
        // An empty list is marked by the empty-data view becoming visible, since the list itself
        // holds no case rows.
        AppDriver.waitUntil("the empty bought list", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list(boughtTab)));
        assertTrue(CaseDemoDetailTest.hasText(empty, "暂无购买病例"));
    }
}
