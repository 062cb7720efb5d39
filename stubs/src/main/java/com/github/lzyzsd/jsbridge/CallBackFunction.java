// Stand-in for JsBridge's CallBackFunction: answers a message (to the page or from it).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
