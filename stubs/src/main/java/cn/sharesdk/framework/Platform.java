// Stand-in for ShareSDK's Platform: one share/login platform. Whether its client app is installed is a
// setting (system property "sharesdk.installed", comma separated platform names; none by default).
// Without the client every action reports onError; with it, a share is recorded locally and a login
// returns the account from the settings "sharesdk.<NAME>.openid" / ".unionid" / ".token".
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract String getName();

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.mListener = listener;
    }

    public boolean isClientValid() {
        return Arrays.asList(System.getProperty("sharesdk.installed", "").split(",")).contains(getName());
    }

    /**
     * The flag is ignored in this stub; in ShareSDK, passing true turns off client (SSO)
     * authorisation.
     */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        mDb.removeAccount();
    }

    public void showUser(String account) {
        final int action = ACTION_USER_INFOR;
        if (!isClientValid()) {
            report(action, null, new IllegalStateException(getName() + "ClientNotExistException"));
            return;
        }
        String prefix = "sharesdk." + getName() + ".";
        String openId = System.getProperty(prefix + "openid", "openid_" + getName().toLowerCase());
        mDb.put("userID", openId);
        mDb.put("openid", openId);
        mDb.put("unionid", System.getProperty(prefix + "unionid", "unionid_" + getName().toLowerCase()));
        mDb.put("token", System.getProperty(prefix + "token", "token_" + Long.toHexString(System.currentTimeMillis())));
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", openId);
        res.put("unionid", mDb.get("unionid"));
        report(action, res, null);
    }

    public void share(ShareParams params) {
        if (!isClientValid()) {
            report(ACTION_SHARE, null, new IllegalStateException(getName() + "ClientNotExistException"));
            return;
        }
        params.platform = getName();
        ShareSDK.recordShare(params);
        report(ACTION_SHARE, new HashMap<String, Object>(), null);
    }

    private void report(final int action, final HashMap<String, Object> res, final Throwable error) {
        final PlatformActionListener listener = mListener;
        if (listener == null) {
            return;
        }
        // This stub delivers results on the main thread; ShareSDK itself calls the listener from a
        // worker thread.
        mHandler.post(() -> {
            if (error != null) {
                listener.onError(Platform.this, action, error);
            } else {
                listener.onComplete(Platform.this, action, res);
            }
        });
    }

    /** What is shared: title, text, links and media. */
    public static class ShareParams {
        String platform;
        private String title;
        private String text;
        private String url;
        private String titleUrl;
        private String imageUrl;
        private String musicUrl;
        private int shareType = SHARE_TEXT;

        public String getPlatform() { return platform; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public String getMusicUrl() { return musicUrl; }
        public void setMusicUrl(String musicUrl) { this.musicUrl = musicUrl; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
