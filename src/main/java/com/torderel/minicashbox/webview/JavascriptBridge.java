/*
 * Two-way channel between native code and the page. The constructor registers an inner
 * JavascriptInterface as window.__JSBridge__, whose require method finds a Function in
 * WebViewFactory by name and runs it with the parsed JSON. In the other direction,
 * requireJavascript and evaluateJavascript build a call such as name({...}). The call is then
 * posted to the WebView's thread and either loaded as a javascript: URL or evaluated.
 */
package com.torderel.minicashbox.webview;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.ui.widget.TordeRelWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptBridge {
    public static final String API_NAMESPACE = "__JSBridge__";
    private static long seed;
    private WebViewFactory webViewFactory;
    private TordeRelWebView mWebView;

    public JavascriptBridge(TordeRelWebView webView, WebViewFactory webViewFactory) {
        this.webViewFactory = webViewFactory;
        mWebView = webView;
        webView.addJavascriptInterface(new JavascriptInterface(), API_NAMESPACE);
    }

    /**
     * 构建java调用js执行的语句,形如 functionName(arguments) 或 functionName()
     */
    private String buildJavascript(String functionName, JSONObject arguments) {
        final StringBuilder javascript = new StringBuilder();
        // For example, "cb" with {"phone":"1"} gives cb({"phone":"1"}), and a null argument gives
        // cb(); JSONObject.toString supplies the object literal.
        if (null != arguments) {
            javascript.append(functionName);
            javascript.append('(');
            javascript.append(arguments);
            javascript.append(')');
        } else {
            javascript.append(functionName);
            javascript.append("()");
        }
        return javascript.toString();
    }

    private void dispatchJavascript(final String functionName, final JSONObject arguments,
                                    final boolean returnValue) {
        final String javascript = buildJavascript(functionName, arguments);
        logJavascript(javascript, returnValue);

        //WebView已经被释放,则直接退出
        final TordeRelWebView tWebView = mWebView;
        // The field is copied to a local so the posted task can compare it against the field at
        // the time it runs.
        if (null == tWebView) {
            return;
        }

        // post moves execution onto the view's thread, as WebView calls require; exceptions from
        // post itself and from the script call are only logged.
        try {
            //方法可以运行在任意线程上,post到WebView所在线程执行js
            tWebView.post(new Runnable() {
                @Override
                public void run() {
                    //WebView已被替换或释放则不再执行
                    if (tWebView != mWebView) {
                        return;
                    }

                    try {
                        // evaluateJavascript is given no callback, so any return value of the
                        // script is dropped; loadUrl runs the same text as a javascript: URL.
                        if (returnValue) {
                            tWebView.evaluateJavascript(javascript, null);
                        } else {
                            tWebView.loadUrl("javascript:" + javascript);
                        }
                    } catch (Throwable e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                }
            });
        } catch (Throwable e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    private static long getSerial() {
        return ++seed;
    }

    private void logJavascript(String javascript, boolean returnValue) {
        final String LOG_PREFIX = (returnValue ? "evaluateJavascript" : "requireJavascript");
        final String LOG_PREFIX_EX = "javascript:";

        // Scripts longer than 1024 characters log only their length under the mode name; shorter
        // ones are logged in full with a javascript: prefix.
        if (javascript.length() > 1024) {
            Log.INSTANCE.debug(LOG_PREFIX + " length=" + javascript.length());
        } else {
            Log.INSTANCE.debug(LOG_PREFIX_EX + javascript);
        }
    }

    /**
     * 通过evaluateJavascript调用js函数
     */
    public void evaluateJavascript(String functionName, JSONObject arguments) {
        dispatchJavascript(functionName, arguments, true);
    }

    public String getCurrentUrl() {
        if (null != mWebView) {
            return mWebView.getCurrentWebUrl();
        }
        return null;
    }

    /**
     * 调用js函数
     */
    public void requireJavascript(String functionName, JSONObject arguments) {
        dispatchJavascript(functionName, arguments, false);
    }

    //提供给js调用的接口,通过 require("methodName",params) 从 WebViewFactory 中找到对应的功能执行
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public String require(String methodName, String jsonData) {
            //调试使用
            Log.INSTANCE.debug("h5 send:"+methodName+", "+jsonData);

            // An unknown method name skips execution and returns "{}".
            Function jsFunction = webViewFactory.getAction(methodName);
            if (jsFunction != null) {
                try {
                    // If jsonData is not valid JSON, the function is still executed with null, so
                    // every Function receives null for unparsable text; a null result in either
                    // path falls through to "{}".
                    JSONObject jsonObject = new JSONObject(jsonData);
                    JSONObject result = jsFunction.execute(jsonObject);
                    if (result != null) {
                        return result.toString();
                    }
                } catch (JSONException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                    JSONObject result = jsFunction.execute(null);
                    if (result != null) {
                        return result.toString();
                    }
                }
            }
            //容错
            return "{}";
        }
    }

    /**
     * js可调用的功能,有的功能执行完也需要调用js函数
     */
    public interface Function {
        //执行某个功能
        JSONObject execute(JSONObject jsonObject);

        //调用js中的某个方法
        void requireJs(String functionName, JSONObject jsonObject);
    }
}
