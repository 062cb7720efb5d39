package com.tw.sylero.utils.helper;

import static com.tw.sylero.ChatDriver.doctorList;
import static com.tw.sylero.ChatDriver.receive;
import static com.tw.sylero.ChatDriver.shows;
import static com.tw.sylero.ChatDriver.textFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.widget.EaseChatMessageList;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.patient.MedicalDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        com.tw.sylero.ChatDriver.seedDoctor(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static EMMessage push(String action, String data, String text) {
        EMMessage message = textFrom("d2001", text);
        message.setAttribute("a", action);
        message.setAttribute("d", data);
        return message;
    }

    @Test
    public void unreadCountsReachTheMessageTabAndTheConversationRow() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000091", "secret1");
        receive(textFrom("d2001", "检查结果出来了"));
        receive(textFrom("d2001", "请按时服药"));
        TabLayout tabs = main.findViewById(R.id.tabs);
        AppDriver.waitUntil("the count on the message tab", () -> "消息(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        ListView list = doctorList(main);
        AppDriver.waitUntil("the conversation", () -> list.getAdapter().getCount() == 1);
        assertTrue(shows(list.getAdapter().getView(0, null, list), "2"));
    }

    @Test
    public void dialogPushOpensItsDialogAndACardInTheChatOpensItsScreen() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000092", "secret1");
        // mpsfr: the doctor invites the patient to be seen first
        receive(push("mpsfr", "{\"u\":2001}", "邀请您优先问诊"));
        AppDriver.waitUntil("the invitation dialog", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "王医生邀请您优先问诊"));
        ShadowDialog.getLatestDialog().dismiss();

        // mpd: the doctor's medicine card, tapped in the chat, opens the medicine record
        receive(push("mpd", "{\"sid\":88}", "医生给您推送了用药建议"));
        ListView list = doctorList(main);
        AppDriver.waitUntil("the conversation", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        NewChatActivity chat = AppDriver.next(NewChatActivity.class);
        AppDriver.waitUntil("the doctor chat", () -> chat.getSupportFragmentManager().getFragments().size() > 0);
        Fragment page = chat.getSupportFragmentManager().getFragments().get(0);
        ListView messages = ((EaseChatMessageList) page.getView().findViewById(R.id.message_list)).getListView();
        AppDriver.waitUntil("the card", () -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        View card = messages.getAdapter().getView(1, null, messages);
        bubble(card).performClick();
        assertEquals(MedicalDetailActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }

    /** The bubble of a chat row. */
    static View bubble(View row) throws Exception {
        java.lang.reflect.Field field = com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRow.class.getDeclaredField("bubbleLayout");
        field.setAccessible(true);
        return (View) field.get(row);
    }
}
