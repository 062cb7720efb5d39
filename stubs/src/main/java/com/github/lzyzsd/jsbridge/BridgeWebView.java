// Stand-in for JsBridge's BridgeWebView: a WebView with a message bridge to the page's JavaScript.
// The page gets window.WebViewJavascriptBridge (registerHandler / callHandler / send / init, and the
// 'WebViewJavascriptBridgeReady' event); messages cross through a JavaScript interface, and the
// native side answers through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String YY_SCHEMA = "yy://";
    private static final String NATIVE_NAME = "YssBridgeNative";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1,receive=null,queue=[];"
            + "function str(d){return d===undefined||d===null||typeof d==='string'?d:JSON.stringify(d);}"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++)+'_'+Date.now();callbacks[id]=cb;m.callbackId=id;}"
            + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "function handle(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){send({responseId:m.callbackId,responseData:str(d)});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:receive;if(h){h(m.data,respond);}}"
            + "window.WebViewJavascriptBridge={init:function(f){receive=f;var q=queue;queue=null;for(var i=0;i<q.length;i++){handle(q[i]);}},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:str(d)},cb);},"
            + "send:function(d,cb){send({data:str(d)},cb);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(queue&&!m.handlerName&&!m.responseId){queue.push(json);}else{handle(json);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setDefaultHandler, so page messages without a handler name are dropped
     * unanswered; JsBridge starts with a DefaultHandler that answers them.
     */
    private BridgeHandler defaultHandler;
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeReceiver(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Handles page messages sent without a handler name. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Handles page messages sent to handlerName. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void send(String data) {
        doSend(data, null);
    }

    public void send(String data, CallBackFunction callBack) {
        doSend(data, callBack);
    }

    private void doSend(String data, CallBackFunction callBack) {
        try {
            JSONObject m = new JSONObject();
            if (data != null) {
                m.put("data", data);
            }
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                m.put("callbackId", callbackId);
            }
            queueMessage(m);
        } catch (JSONException ignored) {
        }
    }

    private void queueMessage(JSONObject m) {
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    private void dispatchMessage(JSONObject m) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(m.toString()) + ");", null);
    }

    /** Installs the page side of the bridge and sends the messages queued before it existed. */
    void injectBridge() {
        // The page side is this inline script, whereas JsBridge loads its
        // WebViewJavascriptBridge.js from the app's assets.
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> queued = startupMessages;
        startupMessages = null;
        if (queued != null) {
            for (JSONObject m : queued) {
                dispatchMessage(m);
            }
        }
    }

    /** A message from the page: an answer to a native call, or a call to a native handler. */
    void onPageMessage(String json) {
        try {
            JSONObject m = new JSONObject(json);
            String responseId = m.optString("responseId", null);
            if (responseId != null) {
                CallBackFunction callBack = responseCallbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(m.optString("responseData", null));
                }
                return;
            }
            final String callbackId = m.optString("callbackId", null);
            CallBackFunction respond = callbackId == null ? data -> { } : data -> {
                try {
                    JSONObject answer = new JSONObject();
                    answer.put("responseId", callbackId);
                    answer.put("responseData", data);
                    queueMessage(answer);
                } catch (JSONException ignored) {
                }
            };
            String handlerName = m.optString("handlerName", null);
            BridgeHandler handler = handlerName == null ? defaultHandler : messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(m.optString("data", null), respond);
            }
        } catch (JSONException ignored) {
        }
    }

    private class NativeReceiver {
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(() -> onPageMessage(json));
        }
    }
}
