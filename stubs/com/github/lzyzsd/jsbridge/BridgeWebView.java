// Replaces BridgeWebView of JsBridge 1.0.4 (com.github.lzyzsd, JCenter/JitPack only). When a page
// has loaded it gets the library's page-side API, window.WebViewJavascriptBridge (init, send,
// registerHandler, callHandler, and the WebViewJavascriptBridgeReady event). A page's
// callHandler(name, data, callback) reaches the BridgeHandler registered under that name, whose
// CallBackFunction answers the page's callback. callHandler here sends data to the page's handler
// of that name and hands its answer to the CallBackFunction; calls made before the page is ready
// wait for it. Unlike the library, page to app messages go through a JavaScript interface named
// "WebViewJavascriptBridgeNative" (method send(json)) instead of yy:// URLs.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /** The page side, as in the library's WebViewJavascriptBridge.js. */
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, uniqueId = 1, defaultHandler = null;"
            + "function doSend(message, callback) {"
            + "  if (callback) {"
            + "    var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();"
            + "    callbacks[callbackId] = callback;"
            + "    message.callbackId = callbackId;"
            + "  }"
            + "  " + NATIVE_NAME + ".send(JSON.stringify(message));"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function(handler) { defaultHandler = handler; },"
            + "  send: function(data, callback) { doSend({data: data}, callback); },"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: function(name, data, callback) { doSend({handlerName: name, data: data}, callback); },"
            + "  _handleMessageFromNative: function(json) {"
            + "    var message = JSON.parse(json);"
            + "    if (message.responseId) {"
            + "      var callback = callbacks[message.responseId];"
            + "      if (callback) { delete callbacks[message.responseId]; callback(message.responseData); }"
            + "      return;"
            + "    }"
            + "    var respond = function(data) {"
            + "      if (message.callbackId) { doSend({responseId: message.callbackId, responseData: data}); }"
            + "    };"
            + "    var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;"
            + "    if (handler) { handler(message.data, respond); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** Messages for the page that wait until it has the bridge. */
    private final List<String> startupMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pageReady;
    private long uniqueId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageReady is cleared on every new page, so callHandler messages and answers
                // queue again until that page finishes. The library stops queueing for good after
                // its first finished page and dispatches all later messages at once.
                pageReady = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
                pageReady = true;
                for (String message : startupMessages) {
                    deliver(message);
                }
                startupMessages.clear();
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        send(message.toString());
    }

    private void send(String message) {
        if (pageReady) {
            deliver(message);
        } else {
            startupMessages.add(message);
        }
    }

    private void deliver(String message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
    }

    /** A message from the page: an answer to a callHandler of ours, or a call of a handler. */
    private void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (message.has("responseId")) {
                CallBackFunction callBack = responseCallbacks.remove(message.getString("responseId"));
                if (callBack != null) {
                    callBack.onCallBack(message.has("responseData") ? message.getString("responseData") : null);
                }
                return;
            }
            final String callbackId = message.has("callbackId") ? message.getString("callbackId") : null;
            CallBackFunction answer = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (callbackId == null) {
                        return;
                    }
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    send(response.toString());
                }
            };
            // A message with no handlerName looks up the empty name here, so unless a handler is
            // registered under that name it is dropped and its callback is never answered. The
            // library instead passes such messages, like those from the page's send, to its
            // default handler.
            BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
            if (handler != null) {
                handler.handler(message.has("data") ? message.getString("data") : null, answer);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad bridge message: " + json, e);
        }
    }

    private class NativeBridge {
        /** Called by the page on a JavaScript thread; handled on the main thread. */
        @JavascriptInterface
        public void send(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(json);
                }
            });
        }
    }
}
