/*
 * Checks a chat with a doctor. setUp seeds the doctor, a chat-service state with the text service
 * closed, and one saved quick-reply phrase. The test receives a doctor message and opens the chat.
 * It waits for the closed state to appear in the title web view, then edits the stored state and
 * sends the mcpo command so the chat reads it again. It then sends text, voice, an image and a
 * quick reply. The conversation and the shown list must reach 2, 3, 4 and 5 messages in that
 * order, so each step depends on the ones before it.
 */
package com.tw.sylero.ui.chat.consultingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.brabelor.library.modules.emchat.widget.EaseChatMessageList;
import com.brabelor.library.modules.emchat.widget.EaseVoiceRecorderView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Gallery;
import static com.tw.sylero.ChatDriver.*;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.message.MessageFragment;
import com.tw.sylero.Screens;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DoctorChatTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        seedDoctor(backend);
        // the doctor has not opened the text service yet (nothing is bought here: the server's state)
        backend.getRecords("ClinicsFree/ClinicsChat.ashx").add(json(
                "{\"UserNumber\":2001,\"TextCount\":9,\"Title\":\"<p>图文咨询未开通</p>\",\"CanUseService\":{\"Text\":false,\"Voice\":false,\"Video\":false}}"));
        // Value is a JSON array stored as a string, hence the escaped quotes. Its single phrase is
        // the one the quick-reply dialog lists.
        backend.getRecords("Users/UserConfig.ashx").add(json(
                "{\"ModularName\":\"快捷回复\",\"Name\":\"快捷回复\",\"Value\":\"[\\\"请问需要空腹吗？\\\"]\",\"Open\":true}"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Text messages compare by their content, and any other kind compares by its type name.
     */
    static String body(EMMessage message) {
        return message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : message.getType().name();
    }

    @Test
    public void doctorsConversationOpensFromTheListAndTakesTextVoiceImageAndQuickReply() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000071", "secret1");
        // Receiving before the chat opens gives the conversation its first message, which is the
        // base for every later count.
        receive(textFrom("d2001", "您好，请描述病情"));
        Fragment doctorChat = openDoctorChat(main);
        assertTrue(doctorChat instanceof DoctorChatFragment);
        View page = doctorChat.getView();
        AppDriver.waitUntil("the doctor's name as the title", () -> shows(page.findViewById(R.id.layout_title_view), "王医生"));
        // The conversation id matches the doctor's IM account used when the message was received.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("d2001");
        ListView shown = ((EaseChatMessageList) page.findViewById(R.id.message_list)).getListView();
        // the state the server had when the chat opened; the doctor then opens the text service,
        // and the package notice (mcpo) makes the chat read the state again
        WebView title = page.findViewById(R.id.layout_webView);
        // getLastLoadDataWithBaseURL stays null until the first load, so it is checked for null
        // before its data is read.
        AppDriver.waitUntil("the service state", () -> shadowOf(title).getLastLoadDataWithBaseURL() != null
                && shadowOf(title).getLastLoadDataWithBaseURL().data.contains("未开通"));
        // The seeded record is edited in place rather than replaced, and the chat is expected to
        // pick up the change when it reads the state again.
        JsonObject state = backend.getRecords("ClinicsFree/ClinicsChat.ashx").get(0);
        state.getAsJsonObject("CanUseService").addProperty("Text", true);
        state.addProperty("Title", "<p>图文咨询进行中</p>");
        receiveCommand("d2001", "mcpo");
        AppDriver.waitUntil("the service state read again", () -> shadowOf(title).getLastLoadDataWithBaseURL().data.contains("进行中"));
        // Sending works only after the state has been read again with Text true.
        AppDriver.waitUntil("the text service", () -> ((EaseChatInputMenu) page.findViewById(R.id.input_menu)).isCanSendMessage());

        EaseChatInputMenu input = page.findViewById(R.id.input_menu);
        ViewGroup primary = input.getPrimaryMenu();
        // The primary menu is addressed by child position: 0 toggles voice, 1 is the edit box, 2
        // is hold-to-talk, 3 opens the extend menu and 4 sends. Changing that layout breaks these
        // indices.
        EditText text = (EditText) primary.getChildAt(1);
        // text, once the chat shows the doctor's message (as a user sees it before writing)
        AppDriver.waitUntil("the doctor's message shown", () -> shown.getAdapter() != null && shown.getAdapter().getCount() == 1);
        text.setText("头痛三天了");
        Screens.tap(primary.getChildAt(4));
        // Both counts are checked so the stored conversation and the shown list agree: the
        // doctor's message plus this one.
        AppDriver.waitUntil("the text in the chat", () -> conversation.getAllMsgCount() == 2 && shown.getAdapter().getCount() == 2);
        assertEquals("头痛三天了", body(conversation.getLastMessage()));

        // voice: hold to talk for two seconds
        Screens.tap(primary.getChildAt(0));
        View talk = primary.getChildAt(2);
        // Pressing down at (5, 5) starts the recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        EaseVoiceRecorderView recorderView = page.findViewById(R.id.voice_recorder);
        // Reflection reads the private recorder to learn the file path it records to. The test
        // then writes a small file there itself.
        Field recorder = EaseVoiceRecorderView.class.getDeclaredField("voiceRecorder");
        recorder.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream(((EaseVoiceRecorder) recorder.get(recorderView)).getVoiceFilePath())) {
            out.write("#!AMR\n".getBytes()); // what the microphone recorded
        }
        // Idling the main looper advances Robolectric's clock, so the press has lasted two seconds
        // when ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppDriver.waitUntil("the voice in the chat", () -> conversation.getAllMsgCount() == 3 && shown.getAdapter().getCount() == 3);
        assertEquals(EMMessage.Type.VOICE, conversation.getLastMessage().getType());
        // Switches back out of voice mode, so the quick-reply step later fills the text box.
        Screens.tap(primary.getChildAt(0));

        // image: 发送图片 opens the album, where the picture is picked and sent back
        Screens.tap(primary.getChildAt(3)); // +: the extend menu
        // The extend menu's grid is the input menu's second child. Cell 0 sends a picture and cell
        // 3 opens the quick replies.
        GridView extend = (GridView) input.getChildAt(1);
        Screens.tap(Screens.row(extend, 0));
        Gallery.pickFor(doctorChat.getActivity(), "x-ray.png");
        AppDriver.waitUntil("the image in the chat", () -> conversation.getAllMsgCount() == 4 && shown.getAdapter().getCount() == 4);
        assertEquals(EMMessage.Type.IMAGE, conversation.getLastMessage().getType());

        // quick reply: 快捷回复 lists the saved phrases; the chosen one goes into the box and is sent
        Screens.tap(primary.getChildAt(3));
        Screens.tap(Screens.row(extend, 3));
        Dialog quick = ShadowDialog.getLatestDialog();
        // Goes three levels down from the dialog's content to reach the list of phrases, so this
        // line depends on the dialog's exact nesting.
        ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) quick.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0);
        Screens.tap(items.getChildAt(0));
        // Choosing a phrase only fills the box. The send tap that follows is what sends it.
        assertEquals("请问需要空腹吗？", text.getText().toString());
        Screens.tap(primary.getChildAt(4));
        AppDriver.waitUntil("the quick reply in the chat", () -> conversation.getAllMsgCount() == 5 && shown.getAdapter().getCount() == 5);
        assertEquals("请问需要空腹吗？", body(conversation.getLastMessage()));

    }
}
