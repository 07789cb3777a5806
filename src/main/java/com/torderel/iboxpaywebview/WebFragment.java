package com.torderel.iboxpaywebview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.webview.BaseWebViewFragment;
import com.torderel.wallet.kits.webview.TordeRelWebView;
import com.torderel.wallet.kits.webview.WebViewConfig;
import com.torderel.wallet.kits.webview.WebViewContainer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one web page and answers its bridge requests; title, closing and new pages are left to the
 * {@link WebViewContainer} around it.
 */
public class WebFragment extends BaseWebViewFragment {

    private static final String KEY_URL = "url";

    private TordeRelWebView mWebView;
    private WebViewContainer mContainer;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new TordeRelWebView(requireActivity());
        mWebView.setFileChooserListener(this);
        mWebView.setSslErrorCallBack(this);
        mWebView.setTitleUpdateCallBack(this);
        JsBridge.attach(mWebView, requireActivity(), this);
        mWebView.loadUrl(requireArguments().getString(KEY_URL));
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        clear();
        super.onDestroyView();
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebViewContainer(WebViewContainer container) {
        mContainer = container;
    }

    /** Releases the web view. */
    public void clear() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean isWebViewCanGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void handleWebViewBack() {
        if (isWebViewCanGoBack()) {
            mWebView.goBack();
        }
    }

    /** Calls the page's function callBackName with data (a JSON text). */
    public void loadJsCode(String callBackName, String data) {
        JsBridge.loadJsCode(mWebView, callBackName, data);
    }

    @Override
    public void updateTitle(String title) {
        if (mContainer != null) {
            mContainer.updateTitle(title);
        }
    }

    @Override
    public void closeWebView(JSONObject jsonObject) {
        if (mContainer != null) {
            mContainer.onCloseWebView(jsonObject);
        }
    }

    @Override
    public void createWebView(JsCallback2 jsCallback, WebViewConfig webViewConfig) {
        if (mContainer != null) {
            mContainer.createWebView(jsCallback, webViewConfig);
        }
    }

    @Override
    public void setTitleBar(JsCallback2 jsCallback, JSONObject jsonObject) {
        if (mContainer != null) {
            mContainer.setTitleBar(jsCallback, jsonObject);
        }
    }

    @Override
    public void setTitleBarWithOptions(JsCallback2 jsCallback, String title, boolean backEnable, int backId,
                                       JSONArray menu, boolean reset) {
        if (mContainer != null) {
            mContainer.setTitleBar(jsCallback, title, backEnable, backId, menu, reset);
        }
    }
}
