/*
 * Copies the request's content parameter to the system clipboard as plain text labelled "webview"
 * for the "Sys.clipBoard" module; no result is sent through the callback.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;

public class ClipBoardHandler extends UriHandler {

    public ClipBoardHandler(Application application) {
        super(application);
    }

    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return "Sys.clipBoard";
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 callback) {
        String content = this.getNotNullParameter(uri, "content");
        ClipboardManager clipboardManager = (ClipboardManager) mApplication.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("webview", content);
        // getSystemService may return null, in which case the copy is skipped without any error.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
