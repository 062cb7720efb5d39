package com.tw.sylero.ui.index.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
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

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        for (int i = 1; i <= 3; i++)
            seed("Learning/Article.ashx", "{\"ID\":80" + i + ",\"Title\":\"睡眠小知识" + i + "\",\"ColumnID\":5,\"ColumnName\":\"睡眠\","
                    + "\"ViewUrl\":\"https://learn.example.com/a/80" + i + "\",\"IsCollection\":false}");
        seed("Learning/Popular.ashx", "{\"HasSubscribe\":true,\"PopularList\":[{\"ColumnID\":5,\"ColumnName\":\"睡眠\",\"ArticleList\":"
                + "[{\"ID\":801,\"Title\":\"睡眠小知识1\"},{\"ID\":802,\"Title\":\"睡眠小知识2\"},{\"ID\":803,\"Title\":\"睡眠小知识3\"}]}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void seed(String family, String json) {
        backend.getRecords(family).add(new JsonParser().parse(json).getAsJsonObject());
    }

    /** The first row of a pull-refresh list that holds the given view. */
    static View row(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (v.findViewById(id) != null)
                return v;
        }
        return null;
    }

    private static PopupWindow menu(ArticleDetailActivity detail) {
        ((NormalTitleView) detail.findViewById(R.id.layout_title_view)).getRightImageView().performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String item(PopupWindow popup, int index) {
        return ((TextView) ((ViewGroup) popup.getContentView()).getChildAt(index)).getText().toString();
    }

    @Test
    public void popularArticleOpensAsAWebPageAndGoesIntoTheFavourites() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000151", "secret1");
        main.setItemViewStyle(2);
        AppDriver.waitUntil("the 学习 tab", () -> main.getSupportFragmentManager().findFragmentByTag("FoundFragment") != null);
        View found = main.getSupportFragmentManager().findFragmentByTag("FoundFragment").getView();
        found.findViewById(com.tw.sylero.R.id.layout_learn_normal).performClick();

        LearningPopularActivity popular = AppDriver.next(LearningPopularActivity.class);
        ListView columns = ((PullToRefreshListView) popular.findViewById(R.id.layout_listview)).getRefreshableView();
        AppDriver.waitUntil("the column", () -> row(columns, R.id.item_img_1) != null);
        View column = row(columns, R.id.item_img_1);
        assertEquals("睡眠小知识1", ((TextView) column.findViewById(R.id.item_tv_title_1)).getText().toString());
        column.findViewById(R.id.item_img_1).performClick();

        ArticleDetailActivity detail = AppDriver.next(ArticleDetailActivity.class);
        WebView web = detail.findViewById(R.id.layout_webView);
        AppDriver.waitUntil("the page", () -> "https://learn.example.com/a/801".equals(shadowOf(web).getLastLoadedUrl()));
        PopupWindow popup = menu(detail);
        assertEquals("发送给医生", item(popup, 0));
        assertEquals("收藏", item(popup, 1));
        ((ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        AppDriver.waitUntil("the favourite", () -> "取消收藏".equals(item(menu(detail), 1)));

        found.findViewById(com.tw.sylero.R.id.layout_found_collect).performClick();
        FavoriteListActivity favourites = AppDriver.next(FavoriteListActivity.class);
        AppDriver.waitUntil("the favourites", () -> !favourites.getSupportFragmentManager().getFragments().isEmpty()
                && favourites.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment all = favourites.getSupportFragmentManager().getFragments().get(0);
        ListView list = ((PullToRefreshListView) all.getView().findViewById(R.id.layout_listview)).getRefreshableView();
        AppDriver.waitUntil("the favourite article", () -> row(list, R.id.item_tv_title) != null);
        assertEquals("睡眠小知识1", ((TextView) row(list, R.id.item_tv_title).findViewById(R.id.item_tv_title)).getText().toString());
    }
}
