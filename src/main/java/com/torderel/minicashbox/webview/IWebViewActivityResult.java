/*
 * Registry a host offers so that BaseWebFunction instances receive activity results as listeners.
 */
package com.torderel.minicashbox.webview;

import com.torderel.minicashbox.listener.OnActivityResultListener;

public interface IWebViewActivityResult {
    void addOnActivityResultListener(OnActivityResultListener listener);

    void removeResultListener(OnActivityResultListener listener);
}
