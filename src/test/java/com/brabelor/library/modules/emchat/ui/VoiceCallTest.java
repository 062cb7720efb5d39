/*
 * Checks the consultation's voice and video calls end to end. The patient asks for a call from the
 * doctor chat's extend menu, and the test waits for that request to reach the backend. It then
 * makes the chat SDK's call manager receive the doctor's call and starts the call screen by hand.
 * setUp grants audio and location permissions, gives the media player shadow a 10 s default
 * ringtone, seeds the doctor and records that voice and video are open for this patient. Each test
 * answers, refuses or denies the microphone, then checks the last message in the doctor's
 * conversation and the talk time the backend records. tearDown destroys any started screen before
 * it stops the backend.
 */
package com.brabelor.library.modules.emchat.ui;

import static com.tw.sylero.ChatDriver.openDoctorChat;
import static com.tw.sylero.ChatDriver.json;
import static com.tw.sylero.ChatDriver.receive;
import static com.tw.sylero.ChatDriver.seedDoctor;
import static com.tw.sylero.ChatDriver.shows;
import static com.tw.sylero.ChatDriver.textFrom;
import static com.tw.sylero.ChatDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.modules.emchat.widget.EaseChatInputMenu;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.Screens;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    private BackendServer backend;
    /**
     * Controller of the call screen a test started. tearDown uses it to pause, stop and destroy
     * that screen, and it stays null when a test never started one.
     */
    private ActivityController<? extends CallActivity> screen;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device has a default ringtone, a sound of 10 s
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(org.robolectric.RuntimeEnvironment.getApplication(),
                android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_RINGTONE)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        // Seeds the doctor whose chat and call the tests use, under the id d2001 that receive and
        // receiveCall name.
        seedDoctor(backend);
        // the doctor has opened voice and video consultation for this patient
        backend.getRecords("ClinicsFree/ClinicsChat.ashx").add(json(
                "{\"UserNumber\":2001,\"TextCount\":9,\"Title\":\"\",\"CanUseService\":{\"Text\":true,\"Voice\":true,\"Video\":true}}"));
    }

    @After
    public void tearDown() {
        if (screen != null) // Android destroys the finished call screen (which clears the app's calling flag)
            screen.pause().stop().destroy();
        backend.stop();
    }

    /** The doctor's call, ringing on the call screen. */
    private VoiceCallActivity doctorCalls() throws Exception {
        // Menu position 1 is 语音通话.
        VoiceCallActivity call = doctorCallsBack(1, VoiceCallActivity.class);
        AppDriver.waitUntil("the caller's name", () -> "王医生".equals(((TextView) call.findViewById(R.id.layout_tv_name)).getText().toString()));
        // it rings once the microphone is found allowed
        AppDriver.waitUntil("the ringing", () -> call.findViewById(R.id.layout_refuse_answer).getVisibility() == View.VISIBLE);
        return call;
    }

    /** The patient asks for a call from the chat's extend menu (1 语音通话, 2 视频聊天); the doctor calls back. */
    private <T extends CallActivity> T doctorCallsBack(int menuPosition, Class<T> screen) throws Exception {
        // A text from the doctor arrives before the chat opens, so the chat has a conversation to
        // show.
        MainActivity main = AppDriver.loginToMain(backend, "13800000081", "secret1");
        receive(textFrom("d2001", "可以电话沟通"));
        Fragment page = openDoctorChat(main);
        EaseChatInputMenu input = page.getView().findViewById(R.id.input_menu);
        // the extend menu does nothing until the doctor's packages are read (after the service state)
        java.lang.reflect.Field packages = com.tw.sylero.ui.chat.consultingroom.DoctorChatFragment.class.getDeclaredField("mClinicsChatPackageRes");
        packages.setAccessible(true);
        AppDriver.waitUntil("the service packages", () -> {
            try {
                return packages.get(page) != null;
            } catch (IllegalAccessException e) {
                // Wrapped as an AssertionError so a reflection failure stops the test instead of
                // reading as "not yet".
                throw new AssertionError(e);
            }
        });
        // 语音通话 asks the doctor to call
        Screens.tap(input.getPrimaryMenu().getChildAt(3)); // +: the extend menu
        // The extend menu is the input menu's second child, a grid whose rows are the call
        // options.
        GridView extend = (GridView) input.getChildAt(1);
        Screens.tap(Screens.row(extend, menuPosition));
        // The request record carries "Video" for the video screen and "Phone" otherwise, in its
        // PackageType field.
        String type = screen == VideoCallActivity.class ? "Video" : "Phone";
        // has() skips records without PackageType, such as the service state seeded in setUp on
        // the same endpoint.
        AppDriver.waitUntil("the call request", () -> backend.getRecords("ClinicsFree/ClinicsChat.ashx").stream()
                .anyMatch(r -> r.has("PackageType") && type.equals(r.get("PackageType").getAsString())));
        // The second argument is true only for a video call, so the SDK delivers the matching kind
        // of call.
        EMClient.getInstance().callManager().receiveCall("d2001", screen == VideoCallActivity.class);
        // Kept in the field so tearDown destroys this screen even if the test fails later.
        ActivityController<T> started = AppDriver.started(screen);
        this.screen = started;
        T call = started.get();
        // the screen is on (Robolectric leaves its window's visibility at GONE, which stops the call timer)
        call.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        return call;
    }

    private static String lastText(EMConversation conversation) {
        // Casts the last message's body to a text body, so a conversation whose last message is
        // not text fails with a ClassCastException.
        return ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage();
    }

    @Test
    public void withoutTheMicrophoneAllowedTheCallAsksForItBeforeRinging() throws Exception {
        // Overrides the grant made in setUp for this test only.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        VoiceCallActivity call = doctorCallsBack(1, VoiceCallActivity.class);
        com.yanzhenjie.permission.bridge.BridgeActivity ask = AppDriver.next(com.yanzhenjie.permission.bridge.BridgeActivity.class);
        // No answer or refuse buttons show while the permission is being asked for.
        assertEquals(View.GONE, call.findViewById(R.id.layout_refuse_answer).getVisibility());
        // refused: the screen says so, and 取消 closes it
        ask.onRequestPermissionsResult(2, new String[] {android.Manifest.permission.RECORD_AUDIO},
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        AppDriver.waitUntil("the question", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && Screens.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请检查是否已经打开录音权限。"));
        Screens.tapDialog("取消");
        assertTrue(call.isFinishing());
        EMClient.getInstance().callManager().endCall(); // the doctor stops ringing
    }

    @Test
    public void answeredCallShowsItsTimerAndRecordsTheTalkTimeWhenHungUp() throws Exception {
        VoiceCallActivity call = doctorCalls();
        Screens.tap(call.findViewById(R.id.btn_answer_call));
        AppDriver.waitUntil("the call to connect", () -> call.findViewById(R.id.chronometer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, call.findViewById(R.id.layout_tv_call_state).getVisibility());
        // 3500 ms on the main looper's clock; the timer shows whole seconds, so the message reads
        // 00:03 and the backend gets 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Screens.tap(call.findViewById(R.id.btn_hangup_call));
        AppDriver.waitUntil("the call screen to close", call::isFinishing);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("d2001");
        assertEquals("通话时长 00:03", lastText(conversation));
        List<JsonObject> times = backend.getRecords("Clinics/ClinicsOrderTime.ashx");
        // The list is fetched once and then polled, so the wait relies on the backend adding the
        // record to that same list.
        AppDriver.waitUntil("the talk time on the server", () -> !times.isEmpty());
        assertEquals("Video", times.get(0).get("TimeType").getAsString());
        assertEquals(3, times.get(0).get("Times").getAsInt());
    }

    @Test
    public void refusedCallIsNotedAndRecordsNoTalkTime() throws Exception {
        VoiceCallActivity call = doctorCalls();
        Screens.tap(call.findViewById(R.id.btn_refuse_call));
        AppDriver.waitUntil("the call screen to close", call::isFinishing);
        assertEquals("已拒绝", lastText(EMClient.getInstance().chatManager().getConversation("d2001")));
        // A refused call never connects, so nothing reaches the talk-time endpoint.
        assertTrue(backend.getRecords("Clinics/ClinicsOrderTime.ashx").isEmpty());
    }

    @Test
    public void videoCallAnsweredShowsTheTalkAndRecordsItsTimeWhenHungUp() throws Exception {
        // Menu position 2 is 视频聊天. The video screen is checked by the texts it shows rather than
        // by view ids.
        VideoCallActivity call = doctorCallsBack(2, VideoCallActivity.class);
        View screen = call.getWindow().getDecorView();
        AppDriver.waitUntil("the caller's name", () -> shows(screen, "王医生"));
        assertTrue(shows(screen, "邀请你进行视频通话"));
        Screens.tap(withText(screen, "接听"));
        AppDriver.waitUntil("the call to connect", () -> shows(screen, "通话中"));
        // 2500 ms gives a whole-second talk time of 2, both in the message and on the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Screens.tap(withText(screen, "挂断"));
        AppDriver.waitUntil("the call screen to close", call::isFinishing);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("d2001");
        assertEquals("通话时长 00:02", lastText(conversation));
        // The attribute marks the talk-time message as a video call; false is returned when it is
        // absent.
        assertTrue(conversation.getLastMessage().getBooleanAttribute("is_video_call", false));
        List<JsonObject> times = backend.getRecords("Clinics/ClinicsOrderTime.ashx");
        AppDriver.waitUntil("the talk time on the server", () -> !times.isEmpty());
        assertEquals(2, times.get(0).get("Times").getAsInt());
    }
}
