/*
 * Sends the user back to the login screen: it finishes every activity through the application,
 * then opens LoginActivity, optionally carrying a page URL to reload after login. A missing source
 * context fails the request with code -101 before anything is closed. UserAuthLoginHandler reuses
 * this flow under another module name.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.LoginActivity;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import kotlin.text.StringsKt;

public class ToLoginHandler extends UriHandler {

    public static final String MODULE_NAME = "toLogin";

    private static final String PARAMS_KEY_SHOULD_RELOAD = "shouldReload";
    private static final String PARAMS_KEY_RELOAD_URL = "reloadURL";
    private static final String ERROR_CODE_CONTEXT_IS_NULL = "-101";
    private static final String ERROR_DESC_CONTEXT_IS_NULL = "app context 无法进行初始化";

    public static final Companion Companion = new Companion();

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Context context = uri.getSourceContext();
        // Checked first so that no activities are finished when the navigation could not follow.
        if (context == null) {
            result.onFailed(new RequestError(ERROR_CODE_CONTEXT_IS_NULL, ERROR_DESC_CONTEXT_IS_NULL), null, null);
            return;
        }

        CashBoxApplication cashBoxApplication = CashBoxApplication.Companion.getInstance();
        // The context was taken before this call and is still used afterwards to start
        // LoginActivity.
        cashBoxApplication.finishAllActivity();

        String shouldReload = uri.getQueryParameter(PARAMS_KEY_SHOULD_RELOAD);
        String reloadUrl = uri.getQueryParameter(PARAMS_KEY_RELOAD_URL);
        // only reload when asked to and a non-blank url is given
        if (!StringsKt.equals("true", shouldReload, true) || reloadUrl == null || StringsKt.isBlank(reloadUrl)) {
            reloadUrl = null;
        }
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        LoginActivity.Companion.navigateToByAdvertisePush(context, reloadUrl, flags);
        // Success is reported right after navigation is requested.
        result.onSuccess(new JSONObject());
    }

    public void onResponsed() {}

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    public ToLoginHandler(Application application) {
        super(application);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
