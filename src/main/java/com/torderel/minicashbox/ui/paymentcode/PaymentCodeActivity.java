/*
 * onCreateWebView is the one callback that does more than forward. After the default handling it
 * stores the JavaScript callback with TorderelWebViewActivity and opens that activity with the
 * given config. Screens open this activity through Companion.navigate or the static navigate, and
 * both need only a Context.
 */
package com.torderel.minicashbox.ui.paymentcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.minicashbox.databinding.ActivityPaymentCodeBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.webview.WebViewEventListener;
import com.torderel.wallet.kits.webview.WebViewConfig;

/**
 * Hosts the payment code screen. Most WebViewEventListener callbacks delegate to the interface's
 * default implementations.
 */
@SuppressWarnings({"all"})
public final class PaymentCodeActivity extends Hilt_PaymentCodeActivity implements WebViewEventListener {
    public static final Companion Companion = new Companion(null);
    // Null until onCreate inflates the layout.
    private ActivityPaymentCodeBinding binding;

    @Override 
    public void handleWebViewBack() {
        WebViewEventListener.DefaultImpls.handleWebViewBack(this);
    }

    @Override 
    public boolean isWebViewCanGoBack() {
        // Always answers false instead of asking the default implementation.
        return false;
    }

    @Override 
    public void onCloseWebView(JSONObject data) {
        WebViewEventListener.DefaultImpls.onCloseWebView(this, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate must run first, because it raises the context-available signal that makes
        // the Hilt base class inject this activity.
        super.onCreate(bundle);
        // Keeps the payment code out of screenshots and recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ActivityPaymentCodeBinding binding = ActivityPaymentCodeBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
    }

    @Override 
    public void onCreateWebView(JsCallback2 jsCallback2, WebViewConfig webViewConfig) {
        WebViewEventListener.DefaultImpls.onCreateWebView(this, jsCallback2, webViewConfig);
        // The callback is stored before the start call. It is stored even when webViewConfig is
        // null and no activity is started.
        TorderelWebViewActivity.setPendingCallback(jsCallback2);
        if (webViewConfig != null) {
            TorderelWebViewActivity.startWebViewActivity(webViewConfig);
        }
    }

    @Override 
    public void onSetTitleBar(JsCallback2 callback, String title, boolean backEnable, int backId, JSONArray menu, boolean reset, boolean hideCloseButton) {
        WebViewEventListener.DefaultImpls.onSetTitleBar(this, callback, title, backEnable, backId, menu, reset, hideCloseButton);
    }

    @Override 
    public void onSetTitleBar(JsCallback2 callback, JSONObject params) {
        WebViewEventListener.DefaultImpls.onSetTitleBar(this, callback, params);
    }

    @SuppressWarnings({"all"})
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void navigate(Context context) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. This
            // intent does not add that flag, so callers need to pass an Activity.
            context.startActivity(new Intent(context, PaymentCodeActivity.class));
        }

        private Companion() {
        }
    }

    // Static form of Companion.navigate for callers that do not go through the Companion field.
    public static final void navigate(Context context) {
        Companion.navigate(context);
    }
}
