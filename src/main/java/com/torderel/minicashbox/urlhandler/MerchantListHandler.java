/*
 * Opens the product list screen for a "MerchantList" request. When that screen returns RESULT_OK,
 * it opens the home screen and closes the page that asked. The request is stored in a field so the
 * result listener, which TransferActivity calls later, can reach the source activity. A newer
 * request replaces the stored one. The JS callback is never called.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torderel.minicashbox.HomeActivity;
import com.torderel.minicashbox.ui.product.MyProductActivity;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.modules.ResultCallback;
import com.torderel.wallet.kits.core.UriHandler;

public final class MerchantListHandler extends UriHandler {
    /**
     * Tags the launch so the listener can pick out its own result and ignore every other request
     * code.
     */
    private static final int REQUEST_CODE_CHOOSE_CHANNEL_KIND = 2;
    public static final String MODULE_NAME = "MerchantList";
    private JsRequestBuilder uriWrapper;
    /**
     * Created once per handler, so every launch shares it, and it reads uriWrapper when the result
     * arrives, not when the launch happens.
     */
    private final ResultCallback activityResultListener = new ResultCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any other request code or result is ignored.
            if (REQUEST_CODE_CHOOSE_CHANNEL_KIND != requestCode) {
                return;
            }
            if (Activity.RESULT_OK != resultCode) {
                return;
            }

            if (uriWrapper != null) {
                Activity currentActivity = uriWrapper.getSourceActivity();

                if (currentActivity != null) {
                    // Opens the home screen with the label "收款" and false, then finishes the
                    // calling page.
                    HomeActivity.Companion.navigateHome(currentActivity, "收款", false);
                    currentActivity.finish();
                }
            }

        }
    };

    public MerchantListHandler(Application application) {
        super(application);
        // Runs after super(), so a null application reaches the superclass constructor before this
        // check throws.
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uriWrapper, JsCallback2 result) {
        Activity currentActivity = uriWrapper != null ? uriWrapper.getSourceActivity() : null;
        // A null request or a missing activity returns before the field is touched, leaving any
        // earlier request in place.
        if (currentActivity == null) {
            return;
        }

        this.uriWrapper = uriWrapper;
        Intent intent = new Intent(uriWrapper.getSourceActivity(), MyProductActivity.class);
        TransferActivity.startActivityForResult(uriWrapper.getSourceActivity(), intent, REQUEST_CODE_CHOOSE_CHANNEL_KIND, this.activityResultListener);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onResponsed() {

    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
