/*
 * Checks the doctor's profile as reached from a recommendation card. setUp seeds a doctor friend,
 * his profile and a card in which another doctor recommends him. A received message makes the
 * doctor show in the messages list. The test then opens cards from the messages popup menu and
 * taps the card to open the profile. On the profile it sets a remark and checks the server, the
 * screen and the local Realm store. It expects an empty complaint to be refused and a written one
 * to be posted. Finally it deletes the doctor and expects the friend record, the local copy and
 * his chat entry to be gone.
 */
package com.tw.sylero.ui.chat.doctor;

import static com.tw.sylero.ChatDriver.firstEditText;
import static com.tw.sylero.ChatDriver.json;
import static com.tw.sylero.ChatDriver.row;
import static com.tw.sylero.ChatDriver.rowIndex;
import static com.tw.sylero.ChatDriver.shows;
import static com.tw.sylero.ChatDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.ui.usercenter.setting.ComplainReportActivity;
import com.google.gson.JsonObject;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ChatDriver;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.ui.usercenter.CardListActivity;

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
public class DoctorInfoTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // The IMAccess value ties this friend to the chat account, and friendRecord looks the
        // record up by it.
        backend.getRecords("Users/Friend.ashx").add(json(
                "{\"ID\":501,\"FriendType\":\"医生\",\"FriendUserNumber\":2001,\"IMAccess\":\"d2001\",\"TrueName\":\"王医生\",\"GroupID\":1}"));
        backend.getRecords("Users/Doctor.ashx").add(json(
                "{\"UserNumber\":2001,\"IMAccess\":\"d2001\",\"Sex\":\"男\",\"TrueName\":\"王医生\",\"ProfessionalTitles\":\"主任医师\",\"LicensedPlace\":\"市一医院\"}"));
        // Carder is the recommended doctor and Sender the one who recommends him. The card row is
        // found by the sender's text.
        backend.getRecords("Users/Recommend.ashx").add(json("{\"ID\":701,\"Carder\":{\"UserNumber\":2001,\"TrueName\":\"王医生\","
                + "\"ProfessionalTitles\":\"主任医师\",\"LicensedPlace\":\"市一医院\",\"LicensedScope\":\"内科\"},\"Sender\":{\"UserNumber\":2002,\"TrueName\":\"刘医生\"}}"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Assumes the latest popup's content view is a ViewGroup whose children are its items in
     * display order.
     */
    private void clickPopupItem(int index) {
        Screens.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(index));
    }

    /**
     * Scans the family again on every call, so polling sees the server's edits. It returns null
     * once the record is removed, which is what the delete step asserts.
     */
    private JsonObject friendRecord() {
        for (JsonObject r : backend.getRecords("Users/Friend.ashx"))
            if (r.has("IMAccess") && r.get("IMAccess").getAsString().equals("d2001"))
                return r;
        return null;
    }

    @Test
    public void cardBoxOpensTheDoctorsProfileWhichTakesARemarkAComplaintAndADelete() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000111", "secret1");
        ChatDriver.receive(ChatDriver.textFrom("d2001", "请按时复查"));
        // The doctor's chat must exist before the messages menu is used.
        AppDriver.waitUntil("the doctor's chat in the messages", () -> ChatDriver.doctorList(main).getAdapter().getCount() == 1);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment)
                Screens.tap(f.getView().findViewById(R.id.layout_more));
        clickPopupItem(2); // 名片
        CardListActivity cards = AppDriver.next(CardListActivity.class);
        ListView list = cards.getAbsListView();
        // row returns null until the card has loaded.
        AppDriver.waitUntil("the card", () -> row(list, "刘医生 推荐") != null);
        assertTrue(shows(row(list, "刘医生 推荐"), "王医生 | 主任医师"));
        Screens.tapRow(list, rowIndex(list, "刘医生 推荐"));
        DoctorInfoActivity doctor = AppDriver.next(DoctorInfoActivity.class);
        AppDriver.waitUntil("the doctor's profile", () -> shows(doctor.findViewById(R.id.layout_top), "主任医师"));
        Screens.waitForText(doctor, "备注", "医生简介", "咨询服务", "就诊记录", "全部");

        // 备注 (at most 7 characters)
        Screens.tap(doctor.findViewById(R.id.layout_remark));
        firstEditText(ShadowDialog.getLatestDialog().findViewById(R.id.layout_et_group)).setText("老王");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_ok));
        // The seeded record has no Remarks, so has() is checked before get() while polling.
        AppDriver.waitUntil("the remark on the server", () -> friendRecord() != null && friendRecord().has("Remarks")
                && "老王".equals(friendRecord().get("Remarks").getAsString()));
        AppDriver.waitUntil("the remark on the screen", () -> shows(doctor.findViewById(R.id.layout_remark), "老王"));
        assertEquals("老王", RealmHelper.getInstance().getFriendByIM("d2001").getRemarks());

        // 投诉举报: an empty complaint is refused, a written one goes to the server
        Screens.tap(doctor.findViewById(R.id.layout_img_menu));
        clickPopupItem(1);
        ComplainReportActivity complain = AppDriver.next(ComplainReportActivity.class);
        Screens.tap(complain.findViewById(R.id.layout_btn_submit));
        // The size check below, exactly one record, also proves this empty attempt posted nothing.
        assertEquals("请输入投诉举报", ShadowToast.getTextOfLatestToast());
        firstEditText(complain.findViewById(R.id.layout_et_remark)).setText("回复太慢");
        // tapAgain is used because the same button was tapped just before.
        Screens.tapAgain(complain.findViewById(R.id.layout_btn_submit));
        // The page finishing is the sign that the complaint was sent.
        AppDriver.waitUntil("the complaint to be sent", complain::isFinishing);
        List<JsonObject> complaints = backend.getRecords("Commons/Comment.ashx");
        assertEquals(1, complaints.size());
        assertTrue(complaints.get(0).toString().contains("回复太慢"));

        // 删除医生, confirmed in the bottom sheet
        Screens.tapAgain(doctor.findViewById(R.id.layout_img_menu));
        clickPopupItem(0);
        // Finds the confirm entry in the bottom sheet by its string resource, not by its position.
        Screens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), doctor.getString(R.string.str_del_doctor)));
        AppDriver.waitUntil("the profile to close", doctor::isFinishing);
        assertNull(friendRecord());
        assertNull(RealmHelper.getInstance().getFriendByIM("d2001"));
        // the chat goes with him, as the dialog says
        AppDriver.waitUntil("the doctor's chat gone from the messages", () -> ChatDriver.doctorList(main).getAdapter().getCount() == 0);
    }
}
