/*
 * Checks the nearby-pharmacy screen reached from the found tab. Before each test a position and a
 * place name are set as system properties, which are cleared afterwards, and two stores are
 * seeded. The main test reads each row's name, distance and collect label, collects a store,
 * removes it again from 我的收藏, and opens a store's page. The other test clears the stores and
 * expects the empty view.
 */
package com.tw.sylero.ui.index.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.WebViewActivity;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HealthyShopTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The position that the asserted distances are measured from; the place name is expected
        // in the area label.
        System.setProperty("baidu.location.latitude", "39.915");
        System.setProperty("baidu.location.longitude", "116.404");
        System.setProperty("baidu.location.poi", "天安门广场");
        // The far store lies 0.1° of longitude east of the set position, and the corner store
        // 0.001° of latitude north of it.
        seed("{\"ID\":71,\"Name\":\"远方大药房\",\"Address\":\"朝阳路9号\",\"Latitude\":39.915,\"Longitude\":116.504,\"APPName\":\"com.far.drug\",\"URL\":\"https://far.example.com/shop/71\"}");
        seed("{\"ID\":72,\"Name\":\"街角药店\",\"Address\":\"东长安街1号\",\"Latitude\":39.916,\"Longitude\":116.404,\"APPName\":\"com.corner.drug\",\"URL\":\"https://corner.example.com/shop/72\"}");
    }

    @After
    public void tearDown() {
        backend.stop();
        // System properties are JVM-wide, so clearing them keeps this location out of later tests.
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
        System.clearProperty("baidu.location.poi");
    }

    private void seed(String json) {
        backend.getRecords("Shop/DrugStore.ashx").add(new JsonParser().parse(json).getAsJsonObject());
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter instead of a drawn child, so rows that are not
        // laid out can be read as well.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void tapCollect(ListView list, int position) {
        Screens.tap(Screens.row(list, position).findViewById(R.id.item_collect));
    }

    @Test
    public void nearbyPharmaciesAreListedByDistanceCollectedAndOpened() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000161", "secret1");
        Screens.tap(Screens.tab(main, 2, "FoundFragment").findViewById(com.tw.sylero.R.id.layout_health_shop));

        HealthyShopActivity shops = AppDriver.next(HealthyShopActivity.class);
        ListView list = shops.findViewById(R.id.layout_listView);
        AppDriver.waitUntil("the pharmacies", () -> list.getAdapter().getCount() == 2);
        assertEquals("天安门广场", ((TextView) shops.findViewById(R.id.layout_tv_area)).getText().toString());
        assertEquals("街角药店", row(list, 0, R.id.item_tv_name));
        // 0.001° of latitude is about 111 m, and 0.1° of longitude at 39.915° north is about 8.53
        // km, so the corner store, seeded second, is listed first.
        assertEquals("111.0m", row(list, 0, R.id.item_tv_distance));
        assertEquals("8.53km", row(list, 1, R.id.item_tv_distance));

        tapCollect(list, 1);
        // Position 1 is the far store; collecting it changes only its own label to 已收藏.
        AppDriver.waitUntil("the collection", () -> "已收藏".equals(row(list, 1, R.id.item_tv_collect)));
        assertEquals("收藏", row(list, 0, R.id.item_tv_collect));

        // 我的收藏: the collected one, removed there and handed back
        clickRightText(shops);
        CollectShopsActivity collected = AppDriver.next(CollectShopsActivity.class);
        Screens.waitForText(collected, "我的收藏");
        ListView mine = collected.findViewById(R.id.layout_listView);
        AppDriver.waitUntil("the collected pharmacy", () -> mine.getAdapter().getCount() == 1);
        assertEquals("远方大药房", row(mine, 0, R.id.item_tv_name));
        tapCollect(mine, 0);
        AppDriver.waitUntil("the removal", () -> mine.getAdapter().getCount() == 0);
        Screens.back(collected);
        // After the removal in 我的收藏, the returned result brings the far store's label back to 收藏.
        Taps.returnResult(shops, collected);
        assertEquals("收藏", row(list, 1, R.id.item_tv_collect));

        // no pharmacy app installed: its page opens in the web view
        Screens.tapRow(list, 0);
        // Row 0 is the corner store, and the intent it starts targets WebViewActivity.
        Intent web = AppDriver.nextIntent();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    private static void clickRightText(Activity activity) {
        NormalTitleView title = activity.findViewById(R.id.layout_title_view);
        // Runs the main looper's tasks due within one second before searching the title's
        // touchable views for the one that reads 我的收藏.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (View v : title.getTouchables())
            if (v instanceof TextView && "我的收藏".equals(((TextView) v).getText().toString())) {
                Screens.tap(v);
                return;
            }
        // Fails the test when no touchable view in the title reads 我的收藏.
        throw new AssertionError("no 我的收藏 in the title");
    }

    @Test
    public void noPharmacyNearbyShowsTheEmptyView() {
        // With no stores on the backend, the list stays at zero rows.
        backend.getRecords("Shop/DrugStore.ashx").clear();
        MainActivity main = AppDriver.loginToMain(backend, "13800000162", "secret1");
        Screens.tap(Screens.tab(main, 2, "FoundFragment").findViewById(com.tw.sylero.R.id.layout_health_shop));
        HealthyShopActivity shops = AppDriver.next(HealthyShopActivity.class);
        View empty = shops.findViewById(R.id.layout_no_data);
        AppDriver.waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) shops.findViewById(R.id.layout_listView)).getAdapter().getCount());
    }
}
