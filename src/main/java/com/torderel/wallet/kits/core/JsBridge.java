/*
 * Dispatches bridge requests, from web pages or native code, to handlers kept in a static map
 * keyed by module name. register fills the map. execute finds the handler, wraps the caller's
 * callback so that the handler's onResponsed runs after each answer, then calls preReceiveUri and
 * onReceiveUri in that order. attach gives a page a JS object whose call method runs a request on
 * the WebView's thread. PageCallback packs the answer into JSON and calls the page's function
 * through loadJsCode.
 */
package com.torderel.wallet.kits.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.wallet.kits.webview.WebViewEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes bridge requests by module name to the registered handlers.
 * <p>
 * A page sends a request with {@code window.TorderelJsBridge.call("torderel://Module?k=v&callBackName=fn")};
 * the answer is passed to its function fn as {"status":1,"data":{..}} or
 * {"status":0,"errorCode":"..","errorDesc":"..","data":{..}}.
 */
public final class JsBridge {

    public static final String JS_INTERFACE_NAME = "TorderelJsBridge";
    public static final String ERROR_CODE_NO_HANDLER = "wallet-404";

    /**
     * Shared by all threads. register and find are synchronized on the class, so a lookup sees
     * complete writes.
     */
    private static final Map<String, UriHandler> HANDLERS = new HashMap<>();

    private JsBridge() {
    }

    static synchronized void register(UriHandler handler) {
        // The handler's initModuleName is the key, and a later handler with the same name replaces
        // the earlier one.
        HANDLERS.put(handler.initModuleName(), handler);
    }

    private static synchronized UriHandler find(String moduleName) {
        return HANDLERS.get(moduleName);
    }

    /** Runs a request whose answer nobody waits for. */
    public static void execute(JsRequestBuilder request) {
        execute(request, null);
    }

    /** Runs the request's handler; its answer goes to callback, then to the handler's onResponsed. */
    public static void execute(JsRequestBuilder request, JsCallback2 callback) {
        final UriHandler handler = find(request.getModuleName());
        // This wrapper is what the handler sees. For success and failure alike, it forwards to the
        // caller first and then notifies the handler.
        final JsCallback2 answer = new JsCallback2() {
            @Override
            public void onSuccess(JSONObject data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
                if (handler != null) {
                    handler.onResponsed();
                }
            }

            @Override
            public void onFailed(RequestError error, JsonObject data, JsonObject extra) {
                if (callback != null) {
                    callback.onFailed(error, data, extra);
                } else {
                    // With no caller callback a failure is only logged, so a request nobody waits
                    // for still leaves a trace.
                    Log.INSTANCE.error(request.getUrl() + " failed: " + (error != null ? error.getMessage() : null));
                }
                if (handler != null) {
                    handler.onResponsed();
                }
            }
        };
        if (handler == null) {
            // An unknown module fails with wallet-404 through the same wrapper. handler is null
            // here, so no onResponsed follows.
            answer.onFailed(new RequestError(ERROR_CODE_NO_HANDLER, "no handler for " + request.getModuleName()), null, null);
            return;
        }
        try {
            // preReceiveUri runs first. If it throws RequestError, onReceiveUri is never called.
            handler.preReceiveUri(request);
            handler.onReceiveUri(request, answer);
        } catch (RequestError e) {
            // A RequestError from either step becomes a failed answer. Other exceptions propagate
            // to the caller of execute.
            answer.onFailed(e, null, null);
        }
    }

    /** Lets the page in webView send requests; their host is listener, their source activity. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void attach(final WebView webView, final FragmentActivity activity, final WebViewEventListener listener) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(final String url) {
                // JavaScript interface methods run on a background thread, so the request is built
                // and run on the WebView's UI thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        JsRequestBuilder request = JsRequestBuilder.build(url, activity);
                        request.setEventListener(listener);
                        // The answer goes to the page function named by the request's callBackName
                        // param.
                        execute(request, new PageCallback(webView, request.callBackName));
                    }
                });
            }
        }, JS_INTERFACE_NAME);
    }

    /** Calls the page's function callBackName with data (a JSON text). */
    public static void loadJsCode(final WebView webView, String callBackName, String data) {
        // Without a function name nothing is sent, e.g. for a request whose URL carries no
        // callBackName.
        if (webView == null || TextUtils.isEmpty(callBackName)) {
            return;
        }
        // data is spliced in as JS source, so it must be JSON text, e.g.
        // fn({"status":1,"data":{}}).
        final String js = callBackName + "(" + data + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript must be called on the UI thread, hence the post.
                webView.evaluateJavascript(js, null);
            }
        });
    }

    /** Sends a handler's answer to the page. */
    static final class PageCallback implements JsCallback2 {
        private final WebView webView;
        private final String callBackName;

        PageCallback(WebView webView, String callBackName) {
            this.webView = webView;
            this.callBackName = callBackName;
        }

        @Override
        public void onSuccess(JSONObject data) {
            // Null data becomes an empty object, so the page always gets a data field.
            answer(1, null, data != null ? data.toString() : "{}", null);
        }

        @Override
        public void onFailed(RequestError error, JsonObject data, JsonObject extra) {
            answer(0, error, data != null ? data.toString() : "{}", extra);
        }

        private void answer(int status, RequestError error, String data, JsonObject extra) {
            try {
                // data is parsed back into an org.json object so it nests as an object, not as a
                // quoted string. The Gson extra is converted the same way below.
                JSONObject result = new JSONObject().put("status", status).put("data", new JSONObject(data));
                if (error != null) {
                    result.put("errorCode", error.getErrorCode()).put("errorDesc", error.getMessage());
                }
                if (extra != null) {
                    result.put("extra", new JSONObject(extra.toString()));
                }
                loadJsCode(webView, callBackName, result.toString());
            } catch (JSONException e) {
                // A data string that is not a JSON object ends up here, and the page's function is
                // then not called.
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
    }
}
