// Stand-in for the jsbridge library (com.github.lzyzsd:jsbridge), which no registry serves.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose page sends messages to Java handlers: the page calls
 * {@code AndroidBridge.send(handlerName, data, callbackId)}; the handler registered under that
 * name, or the default one, runs on the UI thread, and its answer reaches the page's
 * {@code onBridgeAnswer(callbackId, data)}.
 */
public class BridgeWebView extends WebView {

    public static final String INTERFACE_NAME = "AndroidBridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * The object the page sees as AndroidBridge.
     */
    public class Bridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.containsKey(handlerName) ? handlers.get(handlerName) : defaultHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            loadUrl("javascript:onBridgeAnswer(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(answer) + ")");
                        }
                    });
                }
            });
        }
    }
}
