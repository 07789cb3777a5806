/*
 * Exposes the URL currently shown by a web view implementation.
 */
package com.torderel.minicashbox.webview;

public interface IWebView {
    String getCurrentWebUrl();
}
