package com.torderel.wallet.kits.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/** Told of a page's SSL error; it decides whether to go on or cancel. */
public interface SslErrorListener {
    void onSslError(WebView view, SslErrorHandler handler, SslError error);
}
