// Stand-in for the EaseUI kit's HMSPushHelper: Huawei push is used only on Huawei devices, where the
// HMS agent would register this app and deliver its token to a PushReceiver; there is no HMS here,
// so it only records whether HMS push applies.
package com.hyphenate.easeui;

import android.app.Application;
import android.os.Build;

public class HMSPushHelper {
    private static final HMSPushHelper INSTANCE = new HMSPushHelper();
    private boolean useHMSPush;

    private HMSPushHelper() {
    }

    public static HMSPushHelper getInstance() {
        return INSTANCE;
    }

    public void initHMSAgent(Application application) {
        useHMSPush = "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
