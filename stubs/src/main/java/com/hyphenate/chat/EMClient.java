// Stand-in for the Hyphenate IM SDK's EMClient: the client singleton, with no network. Login succeeds
// for any non-empty user name and password and makes the client "connected"; as with the SDK's
// auto-login, the user stays logged in across restarts (kept in shared preferences) until logout.
// The managers keep conversations, groups and calls in memory. Registered connection listeners are
// told of login and logout.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final String PREFS = "hyphenate_client";
    private static final String KEY_USER = "current_user";

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private volatile String currentUser;
    private volatile boolean connected;
    private String currentUserNick;
    private String hmsPushToken;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** With auto-login (the default), the user logged in when the app last ran is logged in again. */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options != null ? options : new EMOptions();
        String saved = prefs().getString(KEY_USER, null);
        if (this.options.autoLogin && saved != null && currentUser == null) {
            currentUser = saved;
            connected = true;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void saveUser(String user) {
        if (context != null) prefs().edit().putString(KEY_USER, user).apply();
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** The app context given to init (null before). */
    Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    /** Succeeds for any non-empty user name and password, unless someone is logged in already. */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.trim().isEmpty()) {
            callback.onError(EMError.INVALID_USER_NAME, "username is empty");
            return;
        }
        if (password == null || password.isEmpty()) {
            callback.onError(EMError.INVALID_PASSWORD, "password is empty");
            return;
        }
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login");
                return;
            }
            currentUser = username.trim();
            connected = true;
        }
        saveUser(currentUser);
        callback.onProgress(100, "login");
        for (EMConnectionListener l : connectionListeners) l.onConnected();
        callback.onSuccess();
    }

    public int logout(boolean unbindToken) {
        synchronized (this) {
            currentUser = null;
            connected = false;
            currentUserNick = null;
            if (unbindToken) hmsPushToken = null;
        }
        saveUser(null);
        for (EMConnectionListener l : connectionListeners) l.onDisconnected(EMError.USER_NOT_LOGIN);
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Keeps the nickname shown in push notifications; false while logged out. */
    public boolean updateCurrentUserNick(String nickname) {
        if (currentUser == null) return false;
        currentUserNick = nickname;
        return true;
    }

    public void sendHMSPushTokenToServer(String token) {
        hmsPushToken = token;
    }
}
