// Stand-in for ShareSDK's ShareSDK entry point (a third-party share/login service). No network: the
// platforms are local objects; what is shared is kept in memory (getShareRecords) instead of being sent.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
    private static Context sContext;
    private static final Map<String, Platform> sPlatforms = new LinkedHashMap<>();
    private static final List<Platform.ShareParams> sShareRecords = new ArrayList<>();

    public static synchronized void initSDK(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sPlatforms.isEmpty()) {
            sPlatforms.put(Wechat.NAME, new Wechat());
            sPlatforms.put(WechatMoments.NAME, new WechatMoments());
            sPlatforms.put(QQ.NAME, new QQ());
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static synchronized Platform getPlatform(String name) {
        if (sPlatforms.isEmpty() && sContext != null) {
            initSDK(sContext);
        }
        return sPlatforms.get(name);
    }

    static synchronized void recordShare(Platform.ShareParams params) {
        sShareRecords.add(params);
    }

    /** What has been shared so far, oldest first. */
    public static synchronized List<Platform.ShareParams> getShareRecords() {
        return new ArrayList<>(sShareRecords);
    }
}
