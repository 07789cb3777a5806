package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.LoginActivity;

import org.json.JSONObject;

import unnamed.BaseHandler;
import unnamed.JsCallback;
import unnamed.JsCallback2;
import unnamed.JsRequestBuilder;
import unnamed.RequestError;
import unnamed.StringUtils;

public class ToLoginHandler extends BaseHandler {

    public static final String MODULE_NAME = "toLogin";

    private static final String PARAMS_KEY_SHOULD_RELOAD = "shouldReload";
    private static final String PARAMS_KEY_RELOAD_URL = "reloadURL";
    private static final String ERROR_CODE_CONTEXT_IS_NULL = "-101";
    private static final String ERROR_DESC_CONTEXT_IS_NULL = "app context 无法进行初始化";

    public static final Companion Companion = new Companion();

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Context context = uri.getContext();
        if (context == null) {
            JsCallback.DefaultImpls.onFailed$default(result, new RequestError(ERROR_CODE_CONTEXT_IS_NULL, ERROR_DESC_CONTEXT_IS_NULL), null, null, 6, null);
            return;
        }

        CashBoxApplication cashBoxApplication = CashBoxApplication.Companion.getInstance();
        cashBoxApplication.finishAllActivity();

        String shouldReload = uri.getString(PARAMS_KEY_SHOULD_RELOAD);
        String reloadUrl = uri.getString(PARAMS_KEY_RELOAD_URL);
        // only reload when asked to and a non-blank url is given
        if (!StringUtils.equals("true", shouldReload, true) || reloadUrl == null || StringUtils.isBlank(reloadUrl)) {
            reloadUrl = null;
        }
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        LoginActivity.Companion.navigateToByAdvertisePush(context, reloadUrl, flags);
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
