// Stand-in for the Hyphenate IM SDK's EMChatManager: keeps each user's conversations in memory. A sent
// message is stored in its conversation and reported successful to its status callback; there is
// no server, so nothing arrives from other users and history roaming finds nothing more.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** The conversations of each user who logged in on this device, as the SDK keeps one database per user. */
    private final Map<String, Map<String, EMConversation>> byUser = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    /** The conversations of the current user (of nobody while logged out). */
    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        synchronized (byUser) {
            Map<String, EMConversation> map = byUser.get(user == null ? "" : user);
            if (map == null) {
                map = Collections.synchronizedMap(new LinkedHashMap<>());
                byUser.put(user == null ? "" : user, map);
            }
            return map;
        }
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) return EMConversation.EMConversationType.GroupChat;
        if (chatType == EMMessage.ChatType.ChatRoom) return EMConversation.EMConversationType.ChatRoom;
        return EMConversation.EMConversationType.Chat;
    }

    public EMConversation getConversation(String id) {
        return id == null ? null : conversations().get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        if (id == null) return null;
        Map<String, EMConversation> conversations = conversations();
        synchronized (conversations) {
            EMConversation c = conversations.get(id);
            if (c == null && createIfNotExists) {
                c = new EMConversation(id, type);
                conversations.put(id, c);
            }
            return c;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = conversations();
        synchronized (conversations) {
            return new LinkedHashMap<>(conversations);
        }
    }

    /** The conversations are already in memory. */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation c = conversations().remove(username);
        if (c == null) return false;
        if (deleteMessages) c.clearAllMessages();
        return true;
    }

    public EMMessage getMessage(String messageId) {
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(messageId, false);
            if (m != null) return m;
        }
        return null;
    }

    /** Stores a message in its conversation without sending it. */
    public void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), typeOf(message.getChatType()), true).insert(message);
    }

    /**
     * Stores the message in its conversation and reports success to its status callback. A
     * message without a recipient, or sent while logged out, fails.
     */
    public void sendMessage(EMMessage message) {
        EMClient client = EMClient.getInstance();
        if (message.getFrom() == null) message.setFrom(client.getCurrentUser());
        message.setDirection(EMMessage.Direct.SEND);
        if (message.getTo() == null || message.getTo().isEmpty() || !client.isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (message.getTo() != null && !message.getTo().isEmpty()) saveMessage(message);
            if (message.messageStatusCallback != null)
                message.messageStatusCallback.onError(message.getTo() == null ? EMError.MESSAGE_INVALID : EMError.USER_NOT_LOGIN,
                        message.getTo() == null ? "message has no recipient" : "not logged in");
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        saveMessage(message);
        if (message.messageStatusCallback != null) message.messageStatusCallback.onProgress(100, "");
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setDelivered(true);
        if (message.messageStatusCallback != null) message.messageStatusCallback.onSuccess();
    }

    /** Marks the received message as acknowledged read and tells the message listeners. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        EMConversation c = getConversation(to);
        EMMessage m = c == null ? null : c.getMessage(messageId, false);
        if (m == null) return;
        m.setAcked(true);
        List<EMMessage> list = new ArrayList<>();
        list.add(m);
        for (EMMessageListener l : messageListeners) l.onMessageRead(list);
    }

    /** History roaming needs the server; every message is already local, so the page is empty. */
    public EMCursorResult<EMMessage> fetchHistoryMessages(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId) throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        return new EMCursorResult<>(new ArrayList<>(), "");
    }
}
