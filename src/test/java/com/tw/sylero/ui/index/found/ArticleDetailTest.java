package com.tw.sylero.ui.index.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.ui.found.newshare.NewLearningShareActivity;
import com.brabelor.library.ui.found.share.LearningShareAddActivity;
import com.brabelor.library.ui.found.share.LearningShareDetailActivity;
import com.brabelor.library.ui.found.share.LearningShareListActivity;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ChatDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * A new backend is started for each test; its named record lists stand in for the server's
     * endpoints and are read back for assertions.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The loop appends i to "80", giving IDs 801, 802 and 803, titled 睡眠小知识1 to 3 in column 5;
        // the first one's ViewUrl is the page openArticle waits for.
        for (int i = 1; i <= 3; i++)
            seed("Learning/Article.ashx", "{\"ID\":80" + i + ",\"Title\":\"睡眠小知识" + i + "\",\"ColumnID\":5,\"ColumnName\":\"睡眠\","
                    + "\"ViewUrl\":\"https://learn.example.com/a/80" + i + "\",\"IsCollection\":false}");
        // HasSubscribe is true, and the one popular column lists the same three IDs, so the
        // popular page shows one column row with three slots.
        seed("Learning/Popular.ashx", "{\"HasSubscribe\":true,\"PopularList\":[{\"ColumnID\":5,\"ColumnName\":\"睡眠\",\"ArticleList\":"
                + "[{\"ID\":801,\"Title\":\"睡眠小知识1\"},{\"ID\":802,\"Title\":\"睡眠小知识2\"},{\"ID\":803,\"Title\":\"睡眠小知识3\"}]}]}");
    }

    @After
    public void tearDown() {
        // Stopped after every test so that the next test starts from its own seeds.
        backend.stop();
    }

    /**
     * Parses the JSON text into an object and appends it to the named record list, so two calls
     * with the same family add two records, as the column test does.
     */
    private void seed(String family, String json) {
        backend.getRecords(family).add(new JsonParser().parse(json).getAsJsonObject());
    }

    /** The first row on the screen of a pull-refresh list that holds the given view. */
    static View row(ListView list, int id) {
        // Only the children currently laid out are scanned, so this returns null until the adapter
        // has drawn the row; callers poll it inside waitUntil before using the result.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(id) != null)
                return list.getChildAt(i);
        return null;
    }

    /**
     * Taps the title bar's right image and returns the popup that Robolectric recorded last; each
     * call shows a new popup, which is why the waits below call menu again to read the current
     * state.
     */
    private static PopupWindow menu(ArticleDetailActivity detail) {
        Screens.tap(((NormalTitleView) detail.findViewById(R.id.layout_title_view)).getRightImageView());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads the text of the popup child at the given position; the tests expect position 0 to read
     * 发送给医生 and position 1 to switch between 收藏 and 取消收藏.
     */
    private static String item(PopupWindow popup, int index) {
        return ((TextView) ((ViewGroup) popup.getContentView()).getChildAt(index)).getText().toString();
    }

    /** The popular articles, from the 学习 tab. */
    private static LearningPopularActivity popular(MainActivity main) {
        // Tab index 2 holds FoundFragment, and its layout_learn_normal entry starts the popular
        // screen that AppDriver.next returns.
        Screens.tap(Screens.tab(main, 2, "FoundFragment").findViewById(com.tw.sylero.R.id.layout_learn_normal));
        return AppDriver.next(LearningPopularActivity.class);
    }

    /** The first article of the popular column, opened by its image. */
    private static ArticleDetailActivity openArticle(MainActivity main) {
        LearningPopularActivity popular = popular(main);
        ListView columns = ((PullToRefreshListView) popular.findViewById(R.id.layout_listview)).getRefreshableView();
        // The column list fills after a request, so the row is polled first and only looked up
        // again once it exists.
        AppDriver.waitUntil("the column", () -> row(columns, R.id.item_img_1) != null);
        View column = row(columns, R.id.item_img_1);
        assertEquals("睡眠小知识1", ((TextView) column.findViewById(R.id.item_tv_title_1)).getText().toString());
        Screens.tap(column.findViewById(R.id.item_img_1));
        ArticleDetailActivity detail = AppDriver.next(ArticleDetailActivity.class);
        WebView web = detail.findViewById(R.id.layout_webView);
        // Waiting for article 801's exact ViewUrl shows that the detail was opened for the first
        // article of the column, not just that some page loaded.
        AppDriver.waitUntil("the page", () -> "https://learn.example.com/a/801".equals(shadowOf(web).getLastLoadedUrl()));
        return detail;
    }

    @Test
    public void popularArticleOpensAsAWebPageAndGoesIntoTheFavourites() {
        // Two columns, 睡眠 with ID 5 and 饮食 with ID 6; the tab checks below expect the favourites
        // screen to hold the all-favourites fragment first, then one fragment per column in this
        // order.
        seed("Learning/Column.ashx", "{\"ColumnID\":5,\"ColumnName\":\"睡眠\"}");
        seed("Learning/Column.ashx", "{\"ColumnID\":6,\"ColumnName\":\"饮食\"}");
        MainActivity main = AppDriver.loginToMain(backend, "13800000151", "secret1");
        ArticleDetailActivity detail = openArticle(main);
        PopupWindow popup = menu(detail);
        assertEquals("发送给医生", item(popup, 0));
        assertEquals("收藏", item(popup, 1));
        // Taps 收藏; the wait then reopens the menu until position 1 reads 取消收藏, which shows that
        // the favourite was stored.
        Screens.tap(((ViewGroup) popup.getContentView()).getChildAt(1));
        AppDriver.waitUntil("the favourite", () -> "取消收藏".equals(item(menu(detail), 1)));

        // Back on the found tab, layout_found_collect opens the favourites list.
        Screens.tap(Screens.tab(main, 2, "FoundFragment").findViewById(com.tw.sylero.R.id.layout_found_collect));
        FavoriteListActivity favourites = AppDriver.next(FavoriteListActivity.class);
        // The fragment has to exist and its view has to be created before the list can be read;
        // checking only that the list is non-empty would let getView() return null.
        AppDriver.waitUntil("the favourites", () -> !favourites.getSupportFragmentManager().getFragments().isEmpty()
                && favourites.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment all = favourites.getSupportFragmentManager().getFragments().get(0);
        ListView list = ((PullToRefreshListView) all.getView().findViewById(R.id.layout_listview)).getRefreshableView();
        AppDriver.waitUntil("the favourite article", () -> row(list, R.id.item_tv_title) != null);
        View favourite = row(list, R.id.item_tv_title);
        assertEquals("睡眠小知识1", ((TextView) favourite.findViewById(R.id.item_tv_title)).getText().toString());

        // a column's tab lists that column's favourites only: 睡眠 has it, 饮食 not
        List<Fragment> tabs = favourites.getSupportFragmentManager().getFragments();
        // The 睡眠 tab, index 1, must show a row for the column 5 article.
        AppDriver.waitUntil("the 睡眠 tab", () -> row(((PullToRefreshListView) tabs.get(1).getView().findViewById(R.id.layout_listview)).getRefreshableView(), R.id.item_tv_title) != null);
        PullToRefreshListView diet = tabs.get(2).getView().findViewById(R.id.layout_listview);
        // A tab that stays empty never gets a row to wait for, so the test waits for its refresh
        // to end and only then asserts that there is no row.
        AppDriver.waitUntil("the 饮食 tab", () -> !diet.isRefreshing());
        assertNull(row(diet.getRefreshableView(), R.id.item_tv_title));

        // removed in its detail, back in the list it is gone
        int position = list.getHeaderViewsCount();
        Screens.tapRow(list, position);
        ArticleDetailActivity again = AppDriver.next(ArticleDetailActivity.class);
        // Any loaded URL is enough here, because the row already identified the article by its
        // title.
        AppDriver.waitUntil("the page", () -> shadowOf((WebView) again.findViewById(R.id.layout_webView)).getLastLoadedUrl() != null);
        popup = menu(again);
        assertEquals("取消收藏", item(popup, 1));
        Screens.tap(((ViewGroup) popup.getContentView()).getChildAt(1));
        // After the removal, position 1 of a newly opened menu reads 收藏 again.
        AppDriver.waitUntil("the removal", () -> "收藏".equals(item(menu(again), 1)));
        Screens.back(again);
        assertTrue(again.isFinishing());
        // Back finishes the detail, and returnResult hands its result to the favourites screen,
        // which is then expected to reload without the removed row.
        Taps.returnResult(favourites, again);
        AppDriver.waitUntil("the emptied favourites", () -> row(list, R.id.item_tv_title) == null);
    }

    @Test
    public void withoutSubscribedColumnsThePopularPageOffersToSubscribe() {
        // The seeded popular record is cleared first, so the only record has HasSubscribe false
        // and no PopularList.
        backend.getRecords("Learning/Popular.ashx").clear();
        seed("Learning/Popular.ashx", "{\"HasSubscribe\":false}");
        LearningPopularActivity popular = popular(AppDriver.loginToMain(backend, "13800000152", "secret1"));
        View empty = popular.findViewById(R.id.layout_null_data_view);
        AppDriver.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // Searches the empty view for both the no-articles text and the add-subscription text.
        assertTrue(com.tw.sylero.ui.cases.ui.CaseDemoDetailTest.hasText(empty, popular.getString(R.string.str_subscribe_no_articles)));
        assertTrue(com.tw.sylero.ui.cases.ui.CaseDemoDetailTest.hasText(empty, popular.getString(R.string.str_add_subscribe)));
    }

    @Test
    public void aColumnWithFewerThanThreeArticlesShowsThoseItHas() {
        // The seeded list is replaced by one column whose ArticleList holds a single article.
        backend.getRecords("Learning/Popular.ashx").clear();
        seed("Learning/Popular.ashx", "{\"HasSubscribe\":true,\"PopularList\":[{\"ColumnID\":5,\"ColumnName\":\"睡眠\",\"ArticleList\":"
                + "[{\"ID\":801,\"Title\":\"睡眠小知识1\"}]}]}");
        LearningPopularActivity popular = popular(AppDriver.loginToMain(backend, "13800000154", "secret1"));
        ListView columns = ((PullToRefreshListView) popular.findViewById(R.id.layout_listview)).getRefreshableView();
        AppDriver.waitUntil("the column", () -> row(columns, R.id.item_img_1) != null);
        View column = row(columns, R.id.item_img_1);
        assertEquals("睡眠小知识1", ((TextView) column.findViewById(R.id.item_tv_title_1)).getText().toString());
        // The second slot is hidden, instead of being shown empty or filled from another article.
        assertEquals(View.GONE, column.findViewById(R.id.item_article_2).getVisibility());
    }

    @Test
    public void articleSearchFindsByKeywordAndRefusesAnEmptyOne() {
        // A fourth article in column 6; it is the only seeded article with 饮食 in its title or
        // column name.
        seed("Learning/Article.ashx", "{\"ID\":811,\"Title\":\"饮食指南\",\"ColumnID\":6,\"ColumnName\":\"饮食\","
                + "\"ViewUrl\":\"https://learn.example.com/a/811\",\"IsCollection\":false}");
        LearningPopularActivity popular = popular(AppDriver.loginToMain(backend, "13800000153", "secret1"));
        Screens.tap(((NormalTitleView) popular.findViewById(R.id.layout_title_view)).getRightImageView());

        SearchArticlesActivity search = AppDriver.next(SearchArticlesActivity.class);
        android.widget.EditText keyword = search.findViewById(R.id.layout_et_search);
        // Submitting the search with the field empty is refused with a toast, and nothing is
        // searched.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        keyword.setText("饮食");
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.layout_listview)).getRefreshableView();
        AppDriver.waitUntil("the found article", () -> row(found, R.id.item_tv_title) != null);
        View hit = row(found, R.id.item_tv_title);
        assertEquals("饮食指南", ((TextView) hit.findViewById(R.id.item_tv_title)).getText().toString());
        // The adapter count includes header and footer views, so subtracting them leaves the data
        // rows; one row rules out the 睡眠 articles matching as well.
        assertEquals(1, found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount());
        int position = found.getHeaderViewsCount();
        Screens.tapRow(found, position);
        ArticleDetailActivity detail = AppDriver.next(ArticleDetailActivity.class);
        WebView web = detail.findViewById(R.id.layout_webView);
        AppDriver.waitUntil("the page", () -> "https://learn.example.com/a/811".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void articleIsSentToAChosenDoctor() throws Exception {
        // Seeds a doctor friend for the picker to list.
        com.tw.sylero.ChatDriver.seedDoctor(backend);
        ArticleDetailActivity detail = openArticle(AppDriver.loginToMain(backend, "13800000154", "secret1"));
        // Position 0 of the menu, 发送给医生, starts the doctor picker.
        Screens.tap(((ViewGroup) menu(detail).getContentView()).getChildAt(0));

        // The picker is started for a result, so the test builds it with Robolectric from the
        // started intent and later passes the same intent back through receiveResult.
        android.content.Intent choose = AppDriver.nextIntent();
        com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity doctors = org.robolectric.Robolectric.buildActivity(
                com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity.class, choose).setup().get();
        View ok = doctors.findViewById(R.id.layout_btn_ok);
        // Confirming with no doctor chosen only shows the prompt toast.
        Screens.tap(ok);
        assertEquals(doctors.getString(R.string.str_please_choice_friend), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ListView list = ((com.brabelor.library.modules.emchat.widget.EaseContactList) doctors.findViewById(R.id.layout_contact_list)).getListView();
        // More rows than header views means at least one doctor has loaded.
        AppDriver.waitUntil("the doctors", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        int position = list.getHeaderViewsCount();
        Screens.tapRow(list, position);
        Screens.tapAgain(ok); // the button drops a tap within 0.8 s of the one before
        // The picker finishes with result code 300, and the detail is then given that same code
        // with the picker's result intent.
        assertEquals(300, shadowOf(doctors).getResultCode());

        shadowOf(detail).receiveResult(choose, 300, shadowOf(doctors).getResultIntent());
        AppDriver.waitUntil("the sending", () -> "发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The message is read from the d2001 conversation; attribute a must equal the fixed value,
        // and attribute d must contain the article's title.
        com.hyphenate.chat.EMMessage sent = com.hyphenate.chat.EMClient.getInstance().chatManager().getConversation("d2001").getLastMessage();
        assertEquals("mpatf", sent.getStringAttribute("a", ""));
        assertTrue(sent.getStringAttribute("d", "").contains("睡眠小知识1"));
    }

    @Test
    public void aNewShareIsAnOriginalThatTheFeedAndMySharesShow() {
        // This share comes from another user number, so it should appear in the feed but not in
        // 我的分享.
        seed("Share/LearningShare.ashx", "{\"ID\":901,\"UserNumber\":13900000001,\"Content\":\"别人的分享\",\"SourceType\":\"Original\"}");
        MainActivity main = AppDriver.loginToMain(backend, "13800000155", "secret1");
        Screens.tap(Screens.tab(main, 2, "FoundFragment").findViewById(com.tw.sylero.R.id.layout_learning_share));
        NewLearningShareActivity feed = AppDriver.next(NewLearningShareActivity.class);
        Screens.waitForText(feed, "别人的分享");
        // the list's row bound again, as when it is scrolled away and back, shows each share once
        android.support.v7.widget.RecyclerView sections = feed.findViewById(R.id.layout_recyclerView);
        // The last section of the RecyclerView holds the nested ListView; the wait lets the
        // requested layout finish so that rebinding has run before the count is read.
        sections.getAdapter().notifyItemChanged(sections.getAdapter().getItemCount() - 1);
        AppDriver.waitUntil("the list's row drawn again", () -> !sections.isLayoutRequested());
        assertEquals(1, Screens.find(sections, ListView.class).getAdapter().getCount());
        Screens.tapAgain(Screens.titleView(feed, "mRightImage"));

        LearningShareAddActivity add = AppDriver.next(LearningShareAddActivity.class);
        assertEquals(View.VISIBLE, add.findViewById(R.id.layout_gridView).getVisibility());
        // Sending with no content is refused with a toast.
        Screens.tapAgain(Screens.titleView(add, "mRightText"));
        assertEquals("请先输入要发表的内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.layout_et_content)).setText("今天学会了八段锦");
        Screens.tapAgain(Screens.titleView(add, "mRightText"));
        // The add screen finishes once the share has been accepted.
        AppDriver.waitUntil("the share sent", add::isFinishing);
        // Record 0 is the seeded share, so record 1 is the new one, and it must be stored with
        // SourceType Original.
        assertEquals("Original", backend.getRecords("Share/LearningShare.ashx").get(1).get("SourceType").getAsString());

        // the feed reloads with both; the own head opens 我的分享, with the user's own share only
        Taps.returnResult(feed, add);
        ListView shares = Screens.find(feed.findViewById(R.id.layout_recyclerView), ListView.class);
        // Polls until the feed's ListView has a row showing the new share's text.
        AppDriver.waitUntil("the new share in the feed", () -> ChatDriver.row(shares, "今天学会了八段锦") != null);
        Screens.tapAgain(feed.findViewById(R.id.layout_img_head));
        LearningShareListActivity mine = AppDriver.next(LearningShareListActivity.class);
        Screens.waitForText(mine, "我的分享", "今天学会了八段锦");
        assertFalse(Screens.text(mine).contains("别人的分享"));

        // two comments in its detail: both shown there, and counted in 我的分享
        Screens.tap((View) ChatDriver.withText(mine.getWindow().getDecorView(), "今天学会了八段锦").getParent());
        LearningShareDetailActivity detail = AppDriver.next(LearningShareDetailActivity.class);
        EditText box = ChatDriver.firstEditText(detail.findViewById(R.id.layout_commentView));
        // Each comment is typed and sent; waiting for the box to empty marks that send as done
        // before the next comment is typed.
        for (String comment : new String[] {"坚持就好", "明天继续"}) {
            box.setText(comment);
            Taps.tapText(detail.findViewById(R.id.layout_commentView), "发送");
            AppDriver.waitUntil("the comment sent", () -> box.length() == 0);
        }
        Screens.waitForText(detail, "坚持就好", "明天继续");
        // Reopening 我的分享 makes it load again, so its count reads 评论 2.
        Screens.waitForText(Screens.reopen(mine), "评论 2");
    }
}
