// Stand-in for JsBridge's BridgeHandler: handles a message sent from the page's JavaScript.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
