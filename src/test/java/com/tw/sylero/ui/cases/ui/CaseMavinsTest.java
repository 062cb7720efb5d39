/*
 * Checks the expert column end to end against a local BackendServer seeded with one expert and two
 * published cases. Each test logs in, taps the first navigation entry of the case index, picks the
 * expert and expects his page to list only one of the two cases. It then follows the
 * published-count link and expects the same single case. The helpers work together: shown finds a
 * fragment whose view exists, list takes the ListView inside it, and rows counts that list's data
 * rows.
 */
package com.tw.sylero.ui.cases.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.cases.fragment.CaseMavinFragment;
import com.tw.sylero.ui.cases.fragment.MavinCasesFragment;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 专家专栏: the experts, one expert's page and the cases he reported. */
@RunWith(RobolectricTestRunner.class)
public class CaseMavinsTest {

    /**
     * Started for each test in setUp and stopped in tearDown, so records added to one test's
     * families never reach another test.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The expert's UserNumber 2001 is what his cases are matched against.
        backend.getRecords("Cases/Mavin.ashx").add(new JsonParser().parse("{\"UserNumber\":2001,\"TrueName\":\"李专家\",\"Mavin\":true,"
                + "\"SubscribePrice\":99,\"Specialty\":\"失眠\",\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}").getAsJsonObject());
        // The loop varies only ID, Title and the top-level UserNumber, and shares the rest of the
        // JSON. Both cases name the same Doctor, yet only the first carries UserNumber 2001, and
        // the test expects just that one on his page.
        for (String c : new String[]{"{\"ID\":301,\"Title\":\"顽固失眠一例\",\"UserNumber\":2001", "{\"ID\":305,\"Title\":\"他人病例\",\"UserNumber\":2002"})
            backend.getRecords("Cases/Case.ashx").add(new JsonParser().parse(c + ",\"State\":\"Published\",\"ReleaseDate\":\"2026-11-02 10:00:00\","
                    + "\"Price\":9.9,\"Doctor\":{\"UserNumber\":2001,\"TrueName\":\"李专家\",\"Mavin\":true},"
                    + "\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The second scan repeats the wait's check because waitUntil only answers true or false and
     * does not hand back the fragment. A fragment that is added but not yet created has no view,
     * so returning it would make list() fail on getView().
     */
    private static <F extends Fragment> F shown(android.support.v4.app.FragmentActivity screen, Class<F> type) {
        AppDriver.waitUntil("the " + type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    return true;
            return false;
        });
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null)
                return type.cast(f);
        // Reached only if the second scan finds no matching fragment with a view.
        throw new AssertionError();
    }

    /**
     * The list id may hold a PullToRefreshListView wrapper or a plain ListView. Only the wrapper's
     * refreshable view carries the adapter. Any other view type fails the cast.
     */
    private static ListView list(Fragment f) {
        View v = f.getView().findViewById(R.id.layout_listview);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /**
     * Once a ListView has headers or footers, its adapter counts them as well. For example, 3
     * entries with one header and one footer give 1 data row. A null adapter counts as 0, so
     * callers can poll before the data loads.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void expertOpensFromTheColumnWithTheCasesHeReported() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000133", "secret1");
        CaseDemoDetailTest.caseList(main);
        ViewGroup menu = main.getSupportFragmentManager().findFragmentByTag("CaseIndexFragment").getView().findViewById(R.id.layout_navigation_menu);
        Screens.tap(menu.getChildAt(0));

        CaseMavinsActivity mavins = AppDriver.next(CaseMavinsActivity.class);
        Screens.tapTab(mavins.findViewById(R.id.tabs), 0);
        ListView experts = list(shown(mavins, CaseMavinFragment.class));
        AppDriver.waitUntil("the expert", () -> rows(experts) == 1);
        // List positions count header views first, so this position is the first data row.
        Screens.tapRow(experts, experts.getHeaderViewsCount());

        CaseMavinDetailActivity detail = AppDriver.next(CaseMavinDetailActivity.class);
        TextView name = detail.findViewById(R.id.layout_tv_name);
        AppDriver.waitUntil("the expert", () -> "李专家".equals(name.getText().toString()));
        ListView cases = list(shown(detail, MavinCasesFragment.class));
        AppDriver.waitUntil("his cases", () -> rows(cases) == 1);
        // The row view is built straight from the adapter, so the check does not depend on the
        // list having been laid out.
        View row = cases.getAdapter().getView(cases.getHeaderViewsCount(), null, cases);
        assertEquals("顽固失眠一例", ((TextView) row.findViewById(R.id.item_tv_keyword)).getText().toString());

        // 已发布N个病例: his cases in the Published state
        Screens.tapAgain(detail.findViewById(R.id.layout_tv_subscribe_count)); // the page drops a tap within 0.8 s of the one before
        CaseStatesActivity states = AppDriver.next(CaseStatesActivity.class);
        View v = states.findViewById(R.id.layout_listview);
        // Unlike list(), this line assumes this screen's list is always a pull-to-refresh view.
        ListView published = (ListView) ((com.ag.controls.pullrefreshview.PullToRefreshBase<?>) v).getRefreshableView();
        AppDriver.waitUntil("the published cases", () -> rows(published) == 1);
        assertEquals("顽固失眠一例", ((TextView) published.getAdapter().getView(published.getHeaderViewsCount(), null, published)
                .findViewById(R.id.item_tv_keyword)).getText().toString());
    }
}
