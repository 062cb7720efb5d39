/*
 * Covers the consultation records. Two orders seeded after login are listed; one is found by
 * searching its ID and deleted by swiping its row. A chat card from the doctor opens an order
 * detail, from which an intervention request is sent. setUp seeds the chat doctor through
 * ChatDriver and adds the orders before the records screen first loads them. The backend's record
 * lists also serve as the check of what the app sent or deleted.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ChatDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.ApplyInterveneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 咨询记录: the record tabs, the order search with its delete, the order detail and 申请介入. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseRecordTest {

    /**
     * Endpoint path whose record list holds the orders that the records screens read and that the
     * delete removes from.
     */
    private static final String ORDERS = "ClinicsFree/ClinicsChatOrder.ashx";
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        ChatDriver.seedDoctor(backend);
        main = AppDriver.loginToMain(backend, "13800000171", "secret1");
        backend.getRecords(ORDERS).add(order(501, "图文咨询", "待完成"));
        backend.getRecords(ORDERS).add(order(502, "视频咨询", "已完成"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds an order record in the shape the lists read. Both seeded orders share price 30 and
     * user number 900 and differ only in ID, name and state.
     */
    private static JsonObject order(long id, String name, String state) {
        JsonObject order = new JsonObject();
        order.addProperty("ID", id);
        order.addProperty("UserNumber", 900);
        order.addProperty("Name", name);
        order.addProperty("OrderState", state);
        order.addProperty("Price", 30);
        order.addProperty("CreateDate", "2026-12-01 10:00:00");
        return order;
    }

    @Test
    public void recordsAreListedByStateAndSearchDeletesAnOrder() {
        Screens.tapMineMenu(main, 0);
        DiagnoseRecordActivity records = AppDriver.next(DiagnoseRecordActivity.class);
        // The list is loaded asynchronously, so it is awaited until both seeded orders are on
        // screen.
        Screens.waitForText(records, "图文咨询", "视频咨询");

        Screens.tap(Screens.titleView(records, "mRightImage"));
        SearchDiagnoseActivity search = AppDriver.next(SearchDiagnoseActivity.class);
        ((EditText) search.findViewById(R.id.layout_et_search)).setText("502");
        Screens.tap(search.findViewById(R.id.layout_tv_search));
        // Searching 502 matches only the second seeded order, so the result must show 视频咨询 and not
        // 图文咨询.
        Screens.waitFor(search, "the one order found", t -> t.contains("视频咨询") && !t.contains("图文咨询"));

        ListView list = Screens.find(search.getWindow().getDecorView(), com.ag.controls.swipelistview.SwipeMenuListView.class);
        // the row swiped to the left shows its menu, first button: 删除
        ViewGroup row = (ViewGroup) Screens.row(list, list.getHeaderViewsCount());
        // A drag from x 300 to x 20, that is 280 px leftwards, at 20 px below the row's top and
        // ending with ACTION_UP, opens the row's swipe menu. Each event is built with down time
        // and event time 0 and no meta state.
        for (int[] at : new int[][] {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, at[0], at[1], row.getTop() + 20, 0));
        // Child 1 of the swiped row is its menu, and child 0 of the menu is the first button.
        Screens.tap(((ViewGroup) row.getChildAt(1)).getChildAt(0));
        // The delete reaches the backend and leaves only order 501 of the two.
        AppDriver.waitUntil("the order deleted", () -> backend.getRecords(ORDERS).size() == 1);
        assertEquals(501, backend.getRecords(ORDERS).get(0).get("ID").getAsLong());
        // The records screen opened before the search reloads as well, so the deleted order
        // disappears there too.
        Screens.waitFor(records, "the record list reloaded", t -> !t.contains("视频咨询"));
    }

    @Test
    public void theDoctorsCardOpensTheOrderDetailWhichAppliesForIntervention() throws Exception {
        // OrderID 77 here matches the o value in the card's d attribute below. The single Doctor
        // entry supplies the page header, shown as the licensed scope and the name joined by " |
        // ".
        JsonObject detail = new JsonObject();
        detail.addProperty("OrderID", 77);
        detail.addProperty("DoctorUserNumber", 900);
        detail.addProperty("OrderState", "进行中");
        detail.addProperty("Price", "30");
        detail.addProperty("ReceiveBeginDate", "2026-12-01 10:00:00");
        detail.addProperty("ReceiveEndDate", "2026-12-02 10:00:00");
        JsonObject doctor = new JsonObject();
        doctor.addProperty("DoctorType", "医生");
        doctor.addProperty("TrueName", "王医生");
        doctor.addProperty("LicensedScope", "内科");
        doctor.addProperty("UserNumber", 900);
        com.google.gson.JsonArray doctors = new com.google.gson.JsonArray();
        doctors.add(doctor);
        detail.add("Doctor", doctors);
        backend.getRecords("Clinics/Clinic.ashx").add(detail);

        // mcdae: the doctor's card that the consultation is over, tapped in the chat
        EMMessage card = ChatDriver.textFrom("d2001", "本次问诊已结束");
        card.setAttribute("a", "mcdae");
        card.setAttribute("d", "{\"o\":77}");
        ChatDriver.receive(card);
        ChatDriver.tapBubble(ChatDriver.openDoctorChat(main), 0, 1);
        DiagnoseDetailActivity page = AppDriver.next(DiagnoseDetailActivity.class);
        Screens.waitForText(page, "内科 | 王医生", "进行中");

        // Submitting with an empty remark is refused locally with a toast, and nothing reaches
        // Commons/Comment.ashx.
        Screens.tap(page.findViewById(R.id.layout_btn_apply_for_intervene));
        ApplyInterveneActivity apply = AppDriver.next(ApplyInterveneActivity.class);
        Screens.tap(apply.findViewById(R.id.layout_btn_submit));
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.getRecords("Commons/Comment.ashx").isEmpty());

        ((EditText) apply.findViewById(R.id.layout_et_remark)).setText("医生一直没有回复");
        Screens.tapAgain(apply.findViewById(R.id.layout_btn_submit));
        AppDriver.waitUntil("the request sent", () -> apply.isFinishing());
        // The stored request carries 900, as a string, taken from the detail's DoctorUserNumber
        // and doctor entry, along with order 77 and the typed remark. The detail page stays open
        // behind it.
        JsonObject sent = backend.getRecords("Commons/Comment.ashx").get(0);
        assertEquals("900", sent.get("UserNumber").getAsString());
        assertEquals(77, sent.get("OrderID").getAsLong());
        assertTrue(sent.toString().contains("医生一直没有回复"));
        assertFalse(page.isFinishing());
    }
}
