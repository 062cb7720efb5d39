// Stand-in for the Hyphenate IM SDK's EMPushManager: the offline-push switch of the logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {
    private boolean offlinePushEnabled = true;

    EMPushManager() {
    }

    public void enableOfflinePush() throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        offlinePushEnabled = true;
    }
}
