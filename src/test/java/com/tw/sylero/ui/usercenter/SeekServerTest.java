/*
 * Drives the app from login to a doctor's service packages and checks that ordering one leaves an
 * unpaid order. setUp seeds the backend with a friend link, the doctor's profile, a recommendation
 * card and the doctor's packages. The single test walks through the message list, card list,
 * doctor profile, summary, package grid, confirmation dialog and payment screen. It then reads the
 * stored order back both from the backend and from the consultation records. A BackendServer is
 * started for each test and stopped in tearDown, so no seeded record outlives its test.
 */
package com.tw.sylero.ui.usercenter;

import static com.tw.sylero.ChatDriver.json;
import static com.tw.sylero.ChatDriver.row;
import static com.tw.sylero.ChatDriver.rowIndex;
import static com.tw.sylero.ChatDriver.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.brabelor.library.R;
import com.brabelor.library.model.usercenter.AppPayParams;
import com.google.gson.JsonObject;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.chat.doctor.DoctorInfoActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSummaryActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.ui.usercenter.diagnose.DiagnoseRecordActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SeekServerTest {

    /**
     * Started in setUp and stopped in tearDown. Its record lists are keyed by endpoint path: the
     * app reads them, and the requests it sends are stored in them, which is how the test checks
     * the posted order.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The friend entry and the doctor entry share user number 2001 and IM account d2001. This
        // ties the recommended card's doctor to the profile that opens from it.
        backend.getRecords("Users/Friend.ashx").add(json(
                "{\"ID\":501,\"FriendType\":\"医生\",\"FriendUserNumber\":2001,\"IMAccess\":\"d2001\",\"TrueName\":\"王医生\",\"GroupID\":1}"));
        backend.getRecords("Users/Doctor.ashx").add(json("{\"UserNumber\":2001,\"IMAccess\":\"d2001\",\"Sex\":\"男\",\"State\":\"Verify_Pass\",\"TrueName\":\"王医生\","
                + "\"ProfessionalTitles\":\"主任医师\",\"LicensedPlace\":\"市一医院\",\"LicensedScope\":\"内科\"}"));
        // The card row is found below by the Sender's TrueName followed by 推荐, not by the
        // Carder's.
        backend.getRecords("Users/Recommend.ashx").add(json("{\"ID\":701,\"Carder\":{\"UserNumber\":2001,\"TrueName\":\"王医生\"},\"Sender\":{\"UserNumber\":2002,\"TrueName\":\"刘医生\"}}"));
        // the doctor's packages: 图文 open, 语音 and 视频 not yet, one day-package
        backend.getRecords("ClinicsFree/ClinicsChat.ashx").add(json("{\"UserNumber\":2001,"
                + "\"Text\":{\"Name\":\"图文\",\"PackageType\":\"图文\",\"Price\":9.5,\"TxtCount\":20,\"State\":true,\"CanBuy\":true},"
                + "\"Voice\":{\"Name\":\"语音\",\"PackageType\":\"语音\",\"Price\":30,\"State\":false},"
                + "\"Video\":{\"Name\":\"视频\",\"PackageType\":\"视频\",\"Price\":50,\"State\":false},"
                + "\"DayList\":[{\"Name\":\"全包\",\"PackageType\":\"1天\",\"Expire\":1,\"ExpireType\":\"天\",\"Price\":60,\"State\":true,\"CanBuy\":true}]}"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void doctorsPackageIsOrderedAndLeftToPay() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000121", "secret1");
        // Only the MessageFragment's more button is tapped. It opens the popup whose child at
        // index 2 leads to the card list.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment)
                Screens.tap(f.getView().findViewById(R.id.layout_more));
        Screens.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2));
        CardListActivity cards = AppDriver.next(CardListActivity.class);
        ListView list = cards.getAbsListView();
        // The card list fills asynchronously, so the row is awaited before its index is looked up
        // and tapped.
        AppDriver.waitUntil("the card", () -> row(list, "刘医生 推荐") != null);
        Screens.tapRow(list, rowIndex(list, "刘医生 推荐"));
        DoctorInfoActivity doctor = AppDriver.next(DoctorInfoActivity.class);
        AppDriver.waitUntil("the doctor's profile", () -> shows(doctor.findViewById(R.id.layout_top), "主任医师"));

        // 健康档案: the doctor's summary
        Screens.tap(doctor.findViewById(R.id.layout_health_files));
        DoctorSummaryActivity summary = AppDriver.next(DoctorSummaryActivity.class);
        AppDriver.waitUntil("the summary", () -> shows(summary.findViewById(R.id.layout_top), "主任医师"));

        // 找搭档: the packages; 语音 is not open yet, 图文 is ordered at its price and handed to payment
        Screens.tapAgain(doctor.findViewById(R.id.layout_seek_server)); // a tap within 0.8 s of the one before is dropped
        SeekServerActivity seek = AppDriver.next(SeekServerActivity.class);
        GridView single = seek.findViewById(R.id.layout_gridView_single);
        // The grid is ready once it holds three entries, seeded as Text, Voice and Video in that
        // order. Row 0 is therefore 图文 and row 1 is 语音.
        AppDriver.waitUntil("the packages", () -> single.getAdapter() != null && single.getAdapter().getCount() == 3);
        // Price 9.5 and TxtCount 20 render as 9.50元/20条/次: the price with two decimals, then the
        // message count.
        assertEquals(true, shows(single.getAdapter().getView(0, null, single), "9.50元/20条/次"));
        // 语音 has State false, so it shows 待开放, and a tap on it only raises the toast below, with
        // no dialog.
        assertEquals(true, shows(single.getAdapter().getView(1, null, single), "待开放"));
        Screens.tapRow(single, 1);
        assertEquals("医生尚未开放语音服务", ShadowToast.getTextOfLatestToast());
        Screens.tapRow(single, 0);
        // 图文 has State and CanBuy true, so the tap asks for confirmation in a dialog that names
        // the service.
        AppDriver.waitUntil("the confirmation", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否购买图文服务"));
        Screens.tap(com.tw.sylero.ChatDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), seek.getString(R.string.str_ok)));
        OnlinePayActivity pay = AppDriver.next(OnlinePayActivity.class);
        Screens.waitForText(pay, "¥9.50");
        // Confirming stores exactly one order before the payment screen shows. That order's
        // OrderID must equal the one the payment screen was handed under Key_Bundle and
        // Key_Object.
        List<JsonObject> orders = backend.getRecords("ClinicsFree/ClinicsChatOrder.ashx");
        assertEquals(1, orders.size());
        assertEquals("图文", orders.get(0).get("Name").getAsString());
        AppPayParams params = pay.getIntent().getBundleExtra("Key_Bundle").getParcelable("Key_Object");
        assertEquals(orders.get(0).get("OrderID").getAsLong(), params.getOrderID());

        // 咨询记录: the order waits to be paid
        Screens.tapMineMenu(main, 0);
        // The same order then shows in the consultation records, still 待支付, with its price in the
        // 9.50元 form.
        Screens.waitForText(AppDriver.next(DiagnoseRecordActivity.class), "图文", "9.50元", "待支付");
    }
}
