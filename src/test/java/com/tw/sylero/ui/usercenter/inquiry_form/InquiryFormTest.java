/*
 * Tests the inquiry form a patient fills in from a doctor's chat card. One test sends a full form
 * with an image, age, allergies, complaint and address. Another fills the form from an earlier
 * inquiry, and a third edits and deletes a treatment note reached from the doctor's profile. Each
 * test first receives the mfii card through ChatDriver, opens the doctor's conversation and waits
 * for the card row; the form and the profile are reached only that way. Sub-screens hand their
 * results back through Taps.returnResult, and what the form sent is read from the backend's
 * Users/UserHealthy.ashx list.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.modules.emchat.widget.EaseChatMessageList;
import com.brabelor.library.ui.patient.InputContentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ChatDriver;
import com.tw.sylero.Gallery;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.chat.doctor.DoctorInfoActivity;
import com.tw.sylero.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 问诊单: filling and registering it (images, age), its history picker, the treatment records and notes. */
@RunWith(RobolectricTestRunner.class)
public class InquiryFormTest {

    private static final long DOCTOR = 2001; // ChatDriver's doctor 王医生 (IM d2001)
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        ChatDriver.seedDoctor(backend);
        backend.getRecords("Users/Friend.ashx").get(0).addProperty("GroupID", 1); // in a friend group: the full profile opens
        backend.getRecords("Users/InitData.ashx").add(ChatDriver.json("{TestConfig:{TestUser:false}}")); // the system settings, read at login
        // Login comes after the seeding, so the friend group and settings are present when login
        // reads them.
        main = AppDriver.loginToMain(backend, "13800000201", "secret1");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The doctor's chat, opened from the message list once the doctor's inquiry-form card (mfii) came in: its page. */
    private View chatWithTheFormCard() throws Exception {
        // The card's text is empty. Its a and d attributes make it the card that shows as 问诊表.
        EMMessage card = ChatDriver.textFrom("d2001", "");
        card.setAttribute("a", "mfii");
        card.setAttribute("d", "{\"ot\":\"initial\"}");
        ChatDriver.receive(card);
        ListView conversations = ChatDriver.doctorList(main);
        // Only the seeded doctor's conversation is expected, so row 0 is the one tapped.
        AppDriver.waitUntil("the doctor's conversation", () -> conversations.getAdapter().getCount() == 1);
        Screens.tapRow(conversations, 0);
        NewChatActivity chat = AppDriver.next(NewChatActivity.class);
        // The chat content lives in the activity's first fragment, which is added after the
        // activity starts. The fragment list is therefore awaited before its view is taken.
        AppDriver.waitUntil("the doctor chat", () -> chat.getSupportFragmentManager().getFragments().size() > 0);
        View page = chat.getSupportFragmentManager().getFragments().get(0).getView();
        AppDriver.waitUntil("the form's card", () -> ChatDriver.row(messages(page), "问诊表") != null);
        return page;
    }

    /**
     * Message rows are looked up on the ListView inside EaseChatMessageList, not on the custom
     * view itself.
     */
    private static ListView messages(View chat) {
        return ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
    }

    /** The form, opened by tapping the doctor's card in the chat. */
    private EditInquiryFormActivity openForm() throws Exception {
        // Each call goes through the chat again and receives another card, so it still works after
        // an earlier form has closed.
        Screens.tap(ChatDriver.row(messages(chatWithTheFormCard()), "问诊表"));
        return AppDriver.next(EditInquiryFormActivity.class);
    }

    /** Types into an InputContentActivity the form opened, saves it, and hands its result back. */
    private static void input(EditInquiryFormActivity form, int row, String text) {
        // The text goes into the first EditText found on the input screen. Saving through the
        // title's right text must finish that screen before its result is handed to the form.
        Screens.tapAgain(form.findViewById(row));
        InputContentActivity input = AppDriver.next(InputContentActivity.class);
        EditText edit = Screens.find(input.getWindow().getDecorView(), EditText.class);
        edit.setText(text);
        Screens.tap(Screens.titleView(input, "mRightText"));
        assertTrue(input.isFinishing());
        Taps.returnResult(form, input);
    }

    @Test
    public void filledFormIsRegisteredWithItsImageAndAge() throws Exception {
        EditInquiryFormActivity form = openForm();
        ((EditText) form.findViewById(R.id.layout_et_name)).setText("李四");
        Screens.tapAgain(form.findViewById(R.id.layout_rv_me_2)); // 他人: none filled yet, the form empties
        // The name typed before 他人 is cleared, so the next send fails on an empty name, below the
        // 2-character minimum.
        AppDriver.waitUntil("an empty form", () -> ((EditText) form.findViewById(R.id.layout_et_name)).length() == 0);
        Screens.tap(form.findViewById(R.id.layout_btn_send));
        assertEquals("姓名长度需在2-15个字符之间", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.layout_et_name)).setText("张三");
        Screens.tap(form.getWindow().getDecorView(), "男");
        Screens.tap(form.getWindow().getDecorView(), "女"); // the sexes exclude each other: the last tapped is sent
        assertTrue(!((RadioButton) form.findViewById(R.id.layout_rb_sex_1)).isChecked());
        Screens.tapAgain(form.findViewById(R.id.layout_btn_send));
        // Two characters meet the name's lower bound, so this send fails on the age instead.
        assertEquals("请填写年龄", ShadowToast.getTextOfLatestToast());
        // Confirming the age dialog without changing anything still fills in an age that ends in
        // 岁.
        Screens.tapAgain(form.findViewById(R.id.layout_img_age));
        Screens.tap(Screens.latestDialog().findViewById(R.id.layout_img_ok));
        Screens.waitForText(form, "岁");

        // The allergies are typed with the 、 separator. The sent MedicineAllergic is the array of
        // the two parts, so the form splits on it.
        input(form, R.id.layout_allergic, "青霉素、头孢");
        input(form, R.id.layout_msg, "咳嗽三天");

        // the address: province, city and district from the app's area list
        Screens.tapAgain(form.findViewById(R.id.layout_address));
        // The area picker is a popup window, awaited until Robolectric records one. Its three
        // lists are tapped in order, province, city, then district, each row looked up by its
        // text.
        AppDriver.waitUntil("the area list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] levels = {R.id.listview_province, R.id.listview_city, R.id.listview_area};
        String[] picks = {"广东省", "深圳市", "南山区"};
        for (int i = 0; i < levels.length; i++) {
            ListView level = areas.findViewById(levels[i]);
            Screens.tapRow(level, ChatDriver.rowIndex(level, picks[i]));
        }
        // The picks show joined by spaces, while the request carries them as three comma-joined
        // codes in the same order.
        Screens.waitForText(form, "广东省 深圳市 南山区");

        GridView images = form.findViewById(R.id.layout_gridView);
        // The last grid cell is the add cell. Before an upload the grid holds only that cell, so
        // one uploaded image makes the count 2.
        Screens.tapRow(images, images.getAdapter().getCount() - 1);
        Gallery.pickFor(form, "tongue.png");
        AppDriver.waitUntil("the image uploaded", () -> images.getAdapter().getCount() == 2);

        Screens.tapAgain(form.findViewById(R.id.layout_btn_send));
        AppDriver.waitUntil("the form registered", form::isFinishing);
        // The form finishing marks the registration. The stored record's Inquiry object holds the
        // fields, including the doctor's number taken from the chat the form came from, and an
        // image URL under /Upload/.
        JsonObject sent = backend.getRecords("Users/UserHealthy.ashx").get(0).getAsJsonObject("Inquiry");
        assertEquals("张三", sent.get("Name").getAsString());
        assertEquals("女", sent.get("Sex").getAsString());
        assertEquals("440000,440300,440305", sent.get("Areas").getAsString());
        assertEquals(DOCTOR, sent.get("DoctorUserNumber").getAsLong());
        assertTrue(sent.get("Age").getAsString().endsWith("岁"));
        assertEquals("[\"青霉素\",\"头孢\"]", sent.get("MedicineAllergic").toString());
        assertEquals("咳嗽三天", sent.get("MainSuit").getAsString());
        assertTrue(sent.getAsJsonArray("Images").get(0).getAsJsonObject().get("Url").getAsString().contains("/Upload/"));

        Screens.tap(Screens.titleView(openForm(), "mRightImage")); // its history lists the inquiry
        // The history joins the stored allergy array back with 、.
        Screens.waitForText(AppDriver.next(InquiryRecordActivity.class), "张三", "过敏史 青霉素、头孢");
    }

    @Test
    public void historyPickerFillsTheFormFromAnEarlierInquiry() throws Exception {
        // An earlier inquiry with ID 41, written in the lenient syntax JsonParser accepts
        // (unquoted keys, single quotes), for the history to list.
        backend.getRecords("Users/UserHealthy.ashx").add(new JsonParser().parse("{ID:41,CreateDate:'2026-11-01 09:00:00',"
                + "Inquiry:{Name:'李四',Sex:'女',Age:'40岁',MedicineAllergic:['磺胺'],MainSuit:'头痛'}}").getAsJsonObject());
        EditInquiryFormActivity form = openForm();
        Screens.tap(Screens.titleView(form, "mRightImage"));
        InquiryRecordActivity history = AppDriver.next(InquiryRecordActivity.class);
        Screens.waitForText(history, "李四");
        ListView list = Screens.find(history.getWindow().getDecorView(), ListView.class);
        // The first data row follows the list's headers. Tapping it finishes the history, and its
        // result fills the name at once and the age, allergy and complaint once they are shown.
        Screens.tapRow(list, list.getHeaderViewsCount());
        assertTrue(history.isFinishing());
        Taps.returnResult(form, history);
        assertEquals("李四", ((EditText) form.findViewById(R.id.layout_et_name)).getText().toString());
        Screens.waitForText(form, "40岁", "磺胺", "头痛");
    }

    @Test
    public void treatmentNotesAreEditedAndDeleted() throws Exception {
        // The single seeded note belongs to DOCTOR and has an image but no text, which the 图文 tab
        // shows as 暂未添加.
        backend.getRecords("Clinics/ClinicsDiagnosisNote.ashx").add(new JsonParser().parse("{ID:61,UserNumber:" + DOCTOR
                + ",CreateDate:'2026-11-02 10:00:00',Images:[{Url:'http://127.0.0.1:1/n.png'}]}").getAsJsonObject());
        // the records open from the doctor's profile (the chat's title button)
        View chat = chatWithTheFormCard();
        // The chat's title right image opens the doctor's profile.
        Screens.tapAgain(((NormalTitleView) chat.findViewById(R.id.layout_title_view)).getRightImageView());
        DoctorInfoActivity doctor = AppDriver.next(DoctorInfoActivity.class);
        Screens.waitForText(doctor, "暂无诊疗记录"); // the doctor's records, read once the profile knows the doctor
        Screens.tapAgain(doctor.findViewById(R.id.layout_tv_record_all));
        InquiryRecordTabActivity tabs = AppDriver.next(InquiryRecordTabActivity.class);
        // The seeded note is listed under the 图文 tab.
        Screens.selectTab(tabs, "图文");
        Screens.waitForText(tabs, "暂未添加");

        Screens.tap(tabs.findViewById(R.id.item_img_edit));
        EditInquiryImageTextActivity note = AppDriver.next(EditInquiryImageTextActivity.class);
        ((EditText) note.findViewById(R.id.layout_et_content)).setText("舌苔偏厚");
        // Leaving with back asks whether to save. Answering 是 saves the note and finishes the
        // screen, and the backend note gains TreatmentInstructions with the typed text.
        Screens.back(note);
        Screens.tapDialog("是");
        AppDriver.waitUntil("the note saved", note::isFinishing);
        assertEquals("舌苔偏厚", backend.getRecords("Clinics/ClinicsDiagnosisNote.ashx").get(0).get("TreatmentInstructions").getAsString());
        // The tab list reloads and shows the saved text.
        Screens.waitForText(tabs, "舌苔偏厚");

        Screens.tap(tabs.findViewById(R.id.item_img_edit));
        EditInquiryImageTextActivity again = AppDriver.next(EditInquiryImageTextActivity.class);
        // Delete also asks for confirmation. After 是 the screen finishes and the backend's note
        // list is empty.
        Screens.tap(again.findViewById(R.id.layout_btn_delete));
        Screens.tapDialog("是");
        AppDriver.waitUntil("the note deleted", again::isFinishing);
        assertTrue(backend.getRecords("Clinics/ClinicsDiagnosisNote.ashx").isEmpty());
    }
}
