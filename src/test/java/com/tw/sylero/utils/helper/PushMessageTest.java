/*
 * Checks how incoming chat messages from the seeded doctor d2001 reach the patient's screens.
 * ChatDriver feeds the messages in as if they came from the chat service. One test counts unread
 * messages on the 消息 tab and on the conversation row. The other sends messages whose "a" attribute
 * names an action and whose "d" attribute carries JSON data: one must open an invitation dialog,
 * and the other becomes a card in the chat that opens MedicalDetailActivity. Each test logs in
 * with its own number against a fresh backend.
 */
package com.tw.sylero.utils.helper;

import static com.tw.sylero.ChatDriver.doctorList;
import static com.tw.sylero.ChatDriver.openDoctorChat;
import static com.tw.sylero.ChatDriver.receive;
import static com.tw.sylero.ChatDriver.shows;
import static com.tw.sylero.ChatDriver.tapBubble;
import static com.tw.sylero.ChatDriver.textFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.brabelor.library.R;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.AppDriver;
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
        // Seeded before login so the doctor behind d2001 is known; the invitation dialog expects
        // the doctor's name.
        com.tw.sylero.ChatDriver.seedDoctor(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A plain text message from d2001 that also carries the action and JSON data.
     */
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
        // Two received messages must give the tab label 消息(2).
        AppDriver.waitUntil("the count on the message tab", () -> "消息(2)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        ListView list = doctorList(main);
        AppDriver.waitUntil("the conversation", () -> list.getAdapter().getCount() == 1);
        // The single conversation row must show the same unread count of 2.
        assertTrue(shows(list.getAdapter().getView(0, null, list), "2"));
    }

    @Test
    public void dialogPushOpensItsDialogAndACardInTheChatOpensItsScreen() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000092", "secret1");
        // mpsfr: the doctor invites the patient to be seen first
        receive(push("mpsfr", "{\"u\":2001}", "邀请您优先问诊"));
        AppDriver.waitUntil("the invitation dialog", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "王医生邀请您优先问诊"));
        // Dismissed so it cannot cover the chat that is opened next.
        ShadowDialog.getLatestDialog().dismiss();

        // mpd: the doctor's medicine card, tapped in the chat, opens the medicine record
        receive(push("mpd", "{\"sid\":88}", "医生给您推送了用药建议"));
        tapBubble(openDoctorChat(main), 1, 2);
        // The card's tap only starts an intent, so its target class is checked.
        assertEquals(MedicalDetailActivity.class.getName(), AppDriver.nextIntent().getComponent().getClassName());
    }
}
