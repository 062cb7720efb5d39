/*
 * Static helpers around the Hyphenate EMClient chat manager: read receipts, turning text messages
 * into quick replies, deleting messages or conversations, parsing the ext attributes "a" and "d",
 * listing conversations, relaying messages a server reply asks for, and sending or forwarding
 * messages. Sends follow one path: a public method builds an EMMessage, and prepare sets the chat
 * type and lets the listener add attributes. subscribe then runs the work on the io scheduler,
 * where send blocks until the status callback fires, and the result reaches the ProgressSubscriber
 * on the main thread. Multi-message sends stop at the first failure, and the class keeps no state
 * between calls.
 */
package com.brabelor.library.modules.emchat.helper;

import android.text.TextUtils;

import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.brabelor.library.model.common.PushActionInfo;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.IEaseChatAttrListener;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 环信消息
 */
public class ChatMessageHelper {

    /** Sends a read receipt for a received single-chat message not yet acknowledged. */
    public static void ackMessageRead(EMMessage message) {
        // Only received, not yet acked, single-chat messages qualify; group messages and sent ones
        // return at once.
        if (message == null || message.direct() != EMMessage.Direct.RECEIVE || message.isAcked()
                || message.getChatType() != EMMessage.ChatType.Chat) return;
        try {
            // The ack goes to the sender by message id; a HyphenateException is printed and
            // swallowed, so callers never learn of a failure.
            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /** True when some message is not text, so the list cannot become quick replies. */
    public static boolean checkQuickInputMessages(List<EMMessage> messages) {
        // Null or empty input gives false; [TXT, IMAGE] gives true at the second item.
        if (messages == null) return false;
        for (EMMessage m : messages) if (m.getType() != EMMessage.Type.TXT) return true;
        return false;
    }

    /** The texts of the text messages, in order. */
    public static List<String> getQuickInputMessages(List<EMMessage> messages) {
        List<String> list = new ArrayList<>();
        if (messages == null) return list;
        // Non-text messages are skipped rather than failing, so the result can be shorter than the
        // input.
        for (EMMessage m : messages) {
            if (m.getBody() instanceof EMTextMessageBody) list.add(((EMTextMessageBody) m.getBody()).getMessage());
        }
        return list;
    }

    public static void deleteEMMessage(EMMessage message) {
        if (message == null) return;
        // The conversation comes from the message's own conversation id; if none is loaded,
        // nothing is removed.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
        if (conversation != null) conversation.removeMessage(message.getMsgId());
    }

    /** Deletes one message of the conversation, or the whole conversation with its messages when msgId is null. */
    public static void deleteEMMessage(String username, String msgId) {
        if (TextUtils.isEmpty(username)) return;
        if (msgId == null) {
            // The second argument also deletes the stored messages along with the conversation.
            EMClient.getInstance().chatManager().deleteConversation(username, true);
            return;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(username);
        if (conversation != null) conversation.removeMessage(msgId);
    }

    /** The push info of a message: attribute "d" parsed, with the action of attribute "a"; null without an action. */
    public static IMPushInfo getExtMessageInfo(EMMessage message) {
        if (message == null) return null;
        // A missing or empty "a" means the message carries no action, so null is returned even
        // when "d" is present.
        String action = message.getStringAttribute("a", "");
        if (TextUtils.isEmpty(action)) return null;
        IMPushInfo info = null;
        String data = message.getStringAttribute("d", "");
        if (!TextUtils.isEmpty(data)) {
            try {
                info = new Gson().fromJson(data, IMPushInfo.class);
            } catch (Exception e) {
                // Malformed "d" JSON is printed and ignored; the action-only fallback below still
                // returns an info object.
                e.printStackTrace();
            }
        }
        // Example: a = "x" with no "d" yields a fresh IMPushInfo whose only set value is the
        // action "x".
        if (info == null) info = new IMPushInfo();
        info.setAction(action);
        return info;
    }

    /** What kind of app message the action in attribute "a" marks (Other without one). */
    public static PushActionInfo.PushMessageType getExtMessageType(EMMessage message) {
        // A null message passes null and a missing attribute passes the empty string; DataHelper
        // decides the type.
        return DataHelper.getInstance().getPushMessageType(message == null ? null : message.getStringAttribute("a", ""));
    }

    /**
     * The current user's conversations that have messages (only those with unread messages when
     * getUnRead), the most recent first.
     */
    public static List<EMConversation> loadConversationListByPatient(boolean getUnRead) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Conversations without any message are left out, which also keeps getLastMessage
            // non-null for the sort below.
            if (c.getLastMessage() == null) continue;
            if (getUnRead && c.getUnreadMsgCount() == 0) continue;
            list.add(c);
        }
        // Newest last message first: times 200 and 100 sort as 200, 100; Long.compare avoids the
        // overflow that a subtraction cast to int could cause.
        Collections.sort(list, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        return list;
    }

    /**
     * Case-insensitive lookup over several key spellings that walks the object's own entry order,
     * so the earliest matching entry wins: with {"content":"a","msg":"b"} and keys msg, message,
     * content it returns "a". JSON nulls are skipped, primitives come back as text (5 gives "5"),
     * objects and arrays as JSON; null when nothing matches.
     */
    private static String value(JsonObject o, String... keys) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            for (String k : keys) {
                if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull())
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            }
        }
        return null;
    }

    /**
     * Sends the IM messages a server reply asks for (CommonJson Immsgs). Each item names the
     * receiver ("to"), the text ("msg"), the chat type ("type": "groupchat" for a group) and the
     * ext attributes ("ext", an object; non-text values are stored as their JSON).
     */
    public static void sendCustomerMessage(JsonArray messages) {
        // The whole array is dropped when it is null, empty, or the client has never logged in.
        if (messages == null || messages.size() == 0 || !EMClient.getInstance().isLoggedInBefore()) return;
        for (JsonElement element : messages) {
            if (!element.isJsonObject()) continue;
            JsonObject o = element.getAsJsonObject();
            String to = value(o, "to");
            String text = value(o, "msg", "message", "content");
            // A missing or empty text becomes a single space; the message is built before the
            // receiver check below.
            EMMessage message = EMMessage.createTxtSendMessage(TextUtils.isEmpty(text) ? " " : text, to);
            // Items without a receiver are skipped, not reported.
            if (TextUtils.isEmpty(to) || message == null) continue;
            // Only "groupchat" in "type" or "chattype", in any case, switches to group chat; any
            // other value leaves the chat type as created.
            if ("groupchat".equalsIgnoreCase(value(o, "type", "chattype"))) message.setChatType(EMMessage.ChatType.GroupChat);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                // The "ext" key is matched in any case and must be an object; other shapes are
                // ignored.
                if (!e.getKey().equalsIgnoreCase("ext") || !e.getValue().isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> a : e.getValue().getAsJsonObject().entrySet()) {
                    JsonElement v = a.getValue();
                    // Every ext value is stored as a string: {"n":3} gives "3", {"o":{"x":1}}
                    // gives {"x":1} as text, and a JSON null gives "null".
                    message.setAttribute(a.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            // No status callback is set here, so failures of these sends are not reported back.
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /** Sends the message and waits for its status; an error message on failure. */
    private static String send(EMMessage message) {
        // Returns null on success and blocks the calling thread, so every caller runs it inside
        // subscribe on the io scheduler. The one-element arrays let the anonymous callback hand
        // its result to the waiting thread.
        final String[] error = new String[1];
        final Object lock = new Object();
        final boolean[] done = new boolean[1];
        // The callback is registered before sendMessage, so even a result that arrives at once is
        // caught.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                finish(null);
            }

            @Override
            public void onError(int code, String e) {
                // An empty SDK error text becomes "发送失败(code)"; for example, code 500 gives
                // "发送失败(500)".
                finish(TextUtils.isEmpty(e) ? "发送失败(" + code + ")" : e);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            private void finish(String e) {
                // error, done and notifyAll change under the same lock the sender waits on, so the
                // wake-up cannot be lost.
                synchronized (lock) {
                    error[0] = e;
                    done[0] = true;
                    lock.notifyAll();
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        synchronized (lock) {
            // Looping on done covers a callback that fired before wait was reached and any
            // spurious wake-up.
            while (!done[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and reports "发送中断" instead of waiting further.
                    Thread.currentThread().interrupt();
                    return "发送中断";
                }
            }
        }
        return error[0];
    }

    private static EMMessage prepare(EMMessage message, EMMessage.ChatType chatType, IEaseChatAttrListener listener) {
        // The chat type is set first so the listener already sees it when adding ext attributes; a
        // null listener adds nothing.
        message.setChatType(chatType);
        if (listener != null) listener.onSetMessageAttributes(message);
        return message;
    }

    private static <T> void subscribe(Observable.OnSubscribe<T> onSubscribe, Subscriber<T> subscriber) {
        // Work, including the blocking send, runs on the io scheduler; the subscriber's callbacks
        // arrive on the main thread.
        Observable.create(onSubscribe)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /** Sends one message and passes it on; the subscriber hears the error when it fails. */
    private static void sendSingle(EMMessage message, ProgressSubscriber<EMMessage> subscriber) {
        subscribe(s -> {
            // A null message fails with "消息内容无效" without touching the SDK; on success, onNext and
            // then onCompleted deliver the message itself.
            String error = message == null ? "消息内容无效" : send(message);
            if (error != null) {
                s.onError(new RuntimeException(error));
                return;
            }
            s.onNext(message);
            s.onCompleted();
        }, subscriber);
    }

    public static void sendEMMessageByText(String to, String content, EMMessage.ChatType chatType,
                                           IEaseChatAttrListener listener, ProgressSubscriber<EMMessage> subscriber) {
        EMMessage message = EMMessage.createTxtSendMessage(content, to);
        // prepare runs only on a created message; a null one goes on to sendSingle, which reports
        // it.
        sendSingle(message == null ? null : prepare(message, chatType, listener), subscriber);
    }

    /** Sends the text to each friend (by IM account); true when every send succeeded. */
    public static void sendEMMessageByText(List<FriendMember> friends, String content, EMMessage.ChatType chatType,
                                           IEaseChatAttrListener listener, ProgressSubscriber<Boolean> subscriber) {
        subscribe(s -> {
            // friends must not be null. Sends run one after another, and the first failure ends
            // the loop, so earlier receivers keep their message and later ones get none; an empty
            // list reports true at once.
            for (FriendMember friend : friends) {
                EMMessage message = EMMessage.createTxtSendMessage(content, friend.getIMAccess());
                String error = message == null ? "消息内容无效" : send(prepare(message, chatType, listener));
                if (error != null) {
                    s.onError(new RuntimeException(error));
                    return;
                }
            }
            s.onNext(true);
            s.onCompleted();
        }, subscriber);
    }

    public static void sendEMMessageByVoice(String to, String filePath, int length, EMMessage.ChatType chatType,
                                            IEaseChatAttrListener listener, ProgressSubscriber<EMMessage> subscriber) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, to);
        // Same route as the text send: chat type, listener attributes, then a blocking send on the
        // io thread.
        sendSingle(message == null ? null : prepare(message, chatType, listener), subscriber);
    }

    /** Sends each picture as its own message (original size) and passes on the sent ones. */
    public static void sendEMMessageByImage(String to, List<String> imagePaths, EMMessage.ChatType chatType,
                                            IEaseChatAttrListener listener, ProgressSubscriber<List<EMMessage>> subscriber) {
        subscribe(s -> {
            List<EMMessage> sent = new ArrayList<>();
            for (String path : imagePaths) {
                // true sends the original picture. A null message fails with "图片不存在"; on any
                // failure, the pictures sent so far are not passed on, only the error.
                EMMessage message = EMMessage.createImageSendMessage(path, true, to);
                String error = message == null ? "图片不存在" : send(prepare(message, chatType, listener));
                if (error != null) {
                    s.onError(new RuntimeException(error));
                    return;
                }
                sent.add(message);
            }
            s.onNext(sent);
            s.onCompleted();
        }, subscriber);
    }

    /** A new outgoing message to another receiver with the same content and ext attributes. */
    private static EMMessage forwardCopy(EMMessage source, String to) {
        // Builds the copy by type: text reuses the string and location its coordinates and
        // address. Image, voice and file messages use their local file when it still exists, else
        // copyBody. Only the body and ext carry over; the chat type stays as created.
        EMMessage message;
        switch (source.getType()) {
            case TXT:
                message = EMMessage.createTxtSendMessage(((EMTextMessageBody) source.getBody()).getMessage(), to);
                break;
            case IMAGE: {
                EMImageMessageBody body = (EMImageMessageBody) source.getBody();
                message = body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()
                        ? EMMessage.createImageSendMessage(body.getLocalUrl(), true, to) : copyBody(source, to);
                break;
            }
            case VOICE: {
                EMVoiceMessageBody body = (EMVoiceMessageBody) source.getBody();
                message = body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()
                        ? EMMessage.createVoiceSendMessage(body.getLocalUrl(), body.getLength(), to) : copyBody(source, to);
                break;
            }
            case LOCATION: {
                EMLocationMessageBody body = (EMLocationMessageBody) source.getBody();
                message = EMMessage.createLocationSendMessage(body.getLatitude(), body.getLongitude(), body.getAddress(), to);
                break;
            }
            case FILE: {
                EMNormalFileMessageBody body = (EMNormalFileMessageBody) source.getBody();
                message = body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()
                        ? EMMessage.createFileSendMessage(body.getLocalUrl(), to) : copyBody(source, to);
                break;
            }
            default:
                message = copyBody(source, to);
        }
        // A null from the create calls ends here, before any attribute is copied.
        if (message == null) return null;
        // Boolean, Integer and Long keep their type; anything else becomes text, so a Double 1.5
        // becomes "1.5" and a null becomes "null".
        for (Map.Entry<String, Object> e : source.ext().entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) message.setAttribute(e.getKey(), ((Boolean) v).booleanValue());
            else if (v instanceof Integer) message.setAttribute(e.getKey(), ((Integer) v).intValue());
            else if (v instanceof Long) message.setAttribute(e.getKey(), ((Long) v).longValue());
            else message.setAttribute(e.getKey(), String.valueOf(v));
        }
        return message;
    }

    /** The same body (a remote picture or recording) sent to another receiver. */
    private static EMMessage copyBody(EMMessage source, String to) {
        EMMessage message = EMMessage.createSendMessage(source.getType());
        message.setTo(to);
        // Reached when no local file exists for image, voice or file messages, and for types
        // without a case above.
        message.addBody(source.getBody());
        return message;
    }

    /** Forwards the message to each chosen friend (FriendMember); true once all were sent. */
    public static void shareEMMessages(ArrayList friends, EMMessage message, ProgressSubscriber<?> subscriber) {
        // The caller's subscriber must really accept Boolean, because it receives true on success
        // and the cast is unchecked.
        @SuppressWarnings("unchecked")
        ProgressSubscriber<Boolean> s2 = (ProgressSubscriber<Boolean>) subscriber;
        subscribe(s -> {
            if (message == null) {
                s.onError(new RuntimeException("没有要转发的消息"));
                return;
            }
            // friends must not be null; entries that are not FriendMember are skipped silently,
            // and the first failed send ends the loop.
            for (Object o : friends) {
                if (!(o instanceof FriendMember)) continue;
                EMMessage copy = forwardCopy(message, ((FriendMember) o).getIMAccess());
                String error = copy == null ? "消息内容无效" : send(copy);
                if (error != null) {
                    s.onError(new RuntimeException(error));
                    return;
                }
            }
            s.onNext(true);
            s.onCompleted();
        }, s2);
    }

    /** Sorts by message time, oldest first. */
    public static void sortEMMessages(List<EMMessage> messages) {
        // Null or single-element lists are left alone; Collections.sort is stable, so messages
        // with equal times keep their order.
        if (messages == null || messages.size() < 2) return;
        Collections.sort(messages, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
    }
}
