package com.tw.sylero.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.google.gson.JsonObject;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 购买服务: a doctor's package is ordered and paid on the pay screen, whose only method answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp") // tall enough that every row of a list is laid out
public class ServicePackagePayTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static JsonObject pack(String name, String type, double price, boolean open) {
        JsonObject pack = new JsonObject();
        pack.addProperty("Name", name);
        pack.addProperty("PackageType", type);
        pack.addProperty("Price", price);
        pack.addProperty("CanBuy", true);
        pack.addProperty("State", open);
        return pack;
    }

    @Test
    public void orderedPackageIsOfferedWeChatPayAndStaysUnpaid() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000211", "secret1");
        JsonObject packages = new JsonObject();
        packages.addProperty("UserNumber", 900);
        packages.add("Text", pack("图文咨询", "图文", 9.5, true));
        packages.add("Voice", pack("语音咨询", "语音", 20, false));
        packages.add("Video", pack("视频咨询", "视频", 50, true));
        backend.getRecords("ClinicsFree/ClinicsChat.ashx").add(packages);

        SeekServerActivity.showActivity(main, 900);
        SeekServerActivity seek = AppDriver.next(SeekServerActivity.class);
        GridView grid = seek.findViewById(R.id.layout_gridView_single);
        AppDriver.waitUntil("the packages", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        grid.performItemClick(null, 1, 0); // 语音 is not open yet
        assertEquals("医生尚未开放语音咨询服务", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        grid.performItemClick(null, 0, 0);
        Screens.tapDialog(seek.getString(R.string.str_ok));
        OnlinePayActivity pay = AppDriver.next(OnlinePayActivity.class);
        AppDriver.waitUntil("the order created", () -> !backend.getRecords("ClinicsFree/ClinicsChatOrder.ashx").isEmpty());
        assertEquals("图文咨询", backend.getRecords("ClinicsFree/ClinicsChatOrder.ashx").get(0).get("Name").getAsString());
        assertTrue(Screens.text(pay).contains("微信支付"));

        Screens.tap(pay.getWindow().getDecorView(), "确认支付");
        assertEquals("微信支付暂不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }
}
