package com.tw.sylero;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.index.message.MessageFragment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import standin.BackendServer;

/** Shared steps of the chat tests: a doctor friend on the server, messages that come in, what a screen shows. */
public final class ChatDriver {

    private ChatDriver() {
    }

    public static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** The doctor 王医生 (user 2001, IM d2001) is the patient's friend on the server. */
    public static void seedDoctor(BackendServer backend) {
        backend.getRecords("Users/Friend.ashx").add(json(
                "{\"ID\":501,\"FriendType\":\"医生\",\"FriendUserNumber\":2001,\"IMAccess\":\"d2001\",\"TrueName\":\"王医生\",\"NickName\":\"wang\"}"));
    }

    /** What the IM server does with a message from another user: stores it and tells the listeners. */
    public static void receive(EMMessage message) throws Exception {
        EMClient.getInstance().chatManager().saveMessage(message);
        for (EMMessageListener listener : messageListeners())
            listener.onMessageReceived(Collections.singletonList(message));
    }

    /** The app out of sight (the home key): Android ranks its process in the background, where messages come as notifications. */
    public static void appInBackground() {
        android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        activityManager().setProcesses(Collections.singletonList(process));
    }

    /** Taps the message notification shown last: Android starts what it names, and the app is in sight again. */
    public static void tapNotification() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        List<android.app.Notification> shown = org.robolectric.Shadows.shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (shown.isEmpty())
            throw new AssertionError("no notification shown");
        shown.get(shown.size() - 1).contentIntent.send();
        activityManager().setProcesses(Collections.emptyList());
    }

    private static org.robolectric.shadows.ShadowActivityManager activityManager() {
        return org.robolectric.Shadows.shadowOf((android.app.ActivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE));
    }

    /** A command message (not kept in a conversation) from another user, with its push action as "a". */
    public static void receiveCommand(String from, String action) throws Exception {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        message.setFrom(from);
        message.addBody(new com.hyphenate.chat.EMCmdMessageBody(action));
        message.setAttribute("a", action);
        for (EMMessageListener listener : messageListeners())
            listener.onCmdMessageReceived(Collections.singletonList(message));
    }

    /** The listeners the app registered with the IM stand-in. */
    @SuppressWarnings("unchecked")
    private static List<EMMessageListener> messageListeners() throws ReflectiveOperationException {
        Field field = EMChatManager.class.getDeclaredField("messageListeners");
        field.setAccessible(true);
        return (List<EMMessageListener>) field.get(EMClient.getInstance().chatManager());
    }

    public static EMMessage textFrom(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        return message;
    }

    /** The list of the message tab's first (doctor) page. */
    public static ListView doctorList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MessageFragment)
                return (ListView) f.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.layout_listview);
        throw new AssertionError("no message tab");
    }

    /** Opens the (one) conversation of the message tab's doctor list; gives the chat's page. */
    public static Fragment openDoctorChat(MainActivity main) {
        ListView list = doctorList(main);
        AppDriver.waitUntil("the doctor's conversation", () -> list.getAdapter().getCount() == 1);
        Screens.tapRow(list, 0);
        com.tw.sylero.ui.chat.consultingroom.NewChatActivity chat = AppDriver.next(com.tw.sylero.ui.chat.consultingroom.NewChatActivity.class);
        AppDriver.waitUntil("the doctor chat", () -> chat.getSupportFragmentManager().getFragments().size() > 0);
        return chat.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps the bubble of the chat page's message at the position (a card opens its screen). */
    public static void tapBubble(Fragment page, int position, int count) throws Exception {
        ListView messages = ((com.brabelor.library.modules.emchat.widget.EaseChatMessageList) page.getView().findViewById(R.id.message_list)).getListView();
        AppDriver.waitUntil("the messages", () -> messages.getAdapter() != null && messages.getAdapter().getCount() == count);
        Field field = com.brabelor.library.modules.emchat.widget.chatrow.EaseChatRow.class.getDeclaredField("bubbleLayout");
        field.setAccessible(true);
        Screens.tap((View) field.get(Screens.row(messages, position)));
    }

    /** Whether a text view under root shows the text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView)
            return text.equals(String.valueOf(((TextView) root).getText()));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                if (shows(((ViewGroup) root).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The view under root that shows the text (null when none). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText())))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The first text field under root. */
    public static android.widget.EditText firstEditText(View root) {
        if (root instanceof android.widget.EditText)
            return (android.widget.EditText) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.EditText found = firstEditText(((ViewGroup) root).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
    /** The row on the screen of the list that shows the text (null when none). */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (shows(list.getChildAt(i), text))
                return list.getChildAt(i);
        return null;
    }

    /** The position of that row (-1 when none). */
    public static int rowIndex(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (shows(list.getAdapter().getView(i, null, list), text))
                return i;
        return -1;
    }
}
