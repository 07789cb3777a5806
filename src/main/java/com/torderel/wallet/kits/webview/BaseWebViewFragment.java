/*
 * Base fragment that answers web view events on behalf of its subclasses. File chooser requests go
 * through JsBridge to a wallet system picker: the video picker when any accepted type mentions
 * video, the image picker otherwise. The picked file's Uri is then passed back to the WebView
 * callback. SSL errors are cancelled while the hosting activity is alive, and the title, close,
 * create and title bar events are forwarded unchanged to abstract methods that each subclass
 * implements.
 */
package com.torderel.wallet.kits.webview;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import com.torderel.wallet.kits.webview.SslErrorListener;
import com.torderel.wallet.kits.webview.WebViewConfig;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.webview.WebViewEventListener;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.webview.FileChooserListener;
import com.torderel.wallet.kits.core.JsRequestBuilder;

public abstract class BaseWebViewFragment extends Fragment implements WebViewEventListener,
        FileChooserListener, SslErrorListener, TordeRelWebView.TitleUpdateCallback {

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        boolean hasVideo = false;
        String[] strings = fileChooserParams.getAcceptTypes();
        //是否要求视频类型
        if (strings != null && strings.length > 0) {
            for (String tmp : strings) {
                if (tmp.contains("video")) {
                    hasVideo = true;
                    break;
                }
            }
        }
        // Final copy so the anonymous callbacks below can capture it.
        final ValueCallback valueCallback = filePathCallback;

        //选视频
        if (hasVideo) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            JsBridge.execute(JsRequestBuilder.build("wallet://Sys.choiceVideo", requireActivity()), new JsCallback2() {
                @Override
                public void onFailed(RequestError requestError, @Nullable JsonObject jsonObject,
                                     @Nullable JsonObject jsonObject2) {
                    // On failure the page gets a one-element array holding Uri.EMPTY instead of
                    // null.
                    valueCallback.onReceiveValue(new Uri[]{Uri.EMPTY});
                }

                @Override
                public void onSuccess(JSONObject result) {
                    Uri res = result.opt("path") instanceof Uri ? (Uri) result.opt("path") : Uri.fromFile(new File(result.optString("path")));
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(new Uri[]{res});
                    }
                }
            });
            // True tells the WebView that the chooser is being handled and the callback will be
            // answered later.
            return true;
        } else {
            JsBridge.execute(JsRequestBuilder.build("wallet://Sys.choiceImage", getContext()), new JsCallback2() {
                @Override
                public void onFailed(RequestError requestError, @androidx.annotation.Nullable JsonObject jsonObject, @androidx.annotation.Nullable JsonObject jsonObject2) {
                    valueCallback.onReceiveValue(new Uri[]{Uri.EMPTY});
                }

                @Override
                public void onSuccess(JSONObject result) {

                    // Image results are treated only as a path string and wrapped with
                    // Uri.fromFile.
                    String localRealPath = result.optString("path");
                    Uri uri = Uri.fromFile(new File(localRealPath));
                    if (null != valueCallback) {
                        valueCallback.onReceiveValue(new Uri[]{uri});
                    } else {
                        Log.INSTANCE.error("valueCallback is null");
                    }

                }
            });

        }
        return true;
    }

    @Override
    public void onSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling aborts the load that hit the error; if the activity is gone or finishing, the
        // handler is left unanswered.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            sslErrorHandler.cancel();
        }
    }

    @Override
    public void onTitleUpdated(String title) {
        updateTitle(title);
    }

    @Override
    public void onCloseWebView(JSONObject jsonObject) {
        closeWebView(jsonObject);
    }

    @Override
    public void onCreateWebView(JsCallback2 jsCallback, WebViewConfig webViewConfig) {
        createWebView(jsCallback, webViewConfig);
    }

    @Override
    public void onSetTitleBar(JsCallback2 jsCallback, JSONObject jsonObject) {
        setTitleBar(jsCallback, jsonObject);
    }

    @Override
    public void onSetTitleBar(JsCallback2 jsCallback, String title, boolean backEnable, int backId, JSONArray menu, boolean reset,
                              boolean hideCloseButton) {
        // Forwards every option except hideCloseButton.
        setTitleBarWithOptions(jsCallback, title, backEnable, backId, menu, reset);
    }

    /**
     * Subclass hooks that receive the forwarded title, close, create and title bar events.
     */
    public abstract void updateTitle(String title);

    public abstract void closeWebView(JSONObject jsonObject);

    public abstract void createWebView(JsCallback2 jsCallback, WebViewConfig webViewConfig);

    public abstract void setTitleBar(JsCallback2 jsCallback, JSONObject jsonObject);

    public abstract void setTitleBarWithOptions(JsCallback2 jsCallback, String title, boolean backEnable, int backId,
                                                JSONArray menu, boolean reset);
}
