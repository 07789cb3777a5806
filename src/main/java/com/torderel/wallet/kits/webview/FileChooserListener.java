package com.torderel.wallet.kits.webview;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Picks the files a page's file input asks for. */
public interface FileChooserListener {
    boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback,
                              WebChromeClient.FileChooserParams fileChooserParams);
}
