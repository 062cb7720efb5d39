// Stand-in for the Hyphenate IM SDK's EMConnectionListener: told when the client logs in or out.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
