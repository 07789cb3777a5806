/*
 * Records, per logged-in member, which page callback belongs to a named function and whether it is
 * on. The enable flag and the request's callback name are stored under the function name, inside
 * one JSON object kept in an ACache opened with the member id as its key. Nothing is sent back
 * through the callback, and failures are only logged.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;

import com.torderel.commonlib.cache.ACache;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.LoginResponse;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoadCallBackHandler extends UriHandler {
    public static final String FUNCTION_TREASURE = "treasure";

    public static final String LOAD_CALLBACK_CACHE_KEY = "LOAD_CALLBACK_CACHE_KEY";

    public static final String MODULE_NAME = "loadCallBack";

    public static final String PARAMS_CALLBACK_NAME = "callBackName";

    public static final String PARAMS_ENABLE = "enable";

    public static final String PARAMS_FUNCTION = "function";

    /**
     * Constants for the two enable states. The code below parses the parameter as given and does
     * not compare it with them.
     */
    public static final int STATUS_DISNABLE = 0;
    public static final int STATUS_ENABLE = 1;
    public static final Companion Companion = new Companion(null);

    public LoadCallBackHandler(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        Long memberId;
        // A null request or a missing function parameter ends the call without storing anything.
        if (uri == null) {
            return;
        }
        String function = uri.getQueryParameter("function");
        if (function == null) {
            return;
        }
        String enableParameter = uri.getQueryParameter("enable");
        try {
            CashBoxContext cashBoxContext = CashBoxContext.getsInstance();
            LoginResponse userInfo = cashBoxContext != null ? cashBoxContext.getUserInfo() : null;
            if (userInfo != null) {
                memberId = userInfo.getMemberId();
            } else {
                memberId = null;
            }
            // With no logged-in user the member id is null, and String.valueOf turns it into the
            // text null, so all such entries share the one cache under that name.
            String key = String.valueOf(memberId);
            Context sourceContext = uri.getSourceContext();
            Intrinsics.checkNotNullExpressionValue(sourceContext, "uri.sourceContext");
            ACache aCache = ACache.Companion.get(sourceContext, key);
            // Existing entries are read first so that other functions' settings are kept; only
            // this function's entry is replaced.
            JSONObject loadCallbacks = aCache.getAsJSONObject(LOAD_CALLBACK_CACHE_KEY);
            if (loadCallbacks == null) {
                loadCallbacks = new JSONObject();
            }
            JSONObject callback = loadCallbacks.optJSONObject(function);
            if (callback == null) {
                callback = new JSONObject();
            }
            // A missing enable parameter fails this check and a non-numeric one fails parsing.
            // Either way the exception goes to the catch below before anything is written, so the
            // cache stays unchanged. For example, enable=1 stores {"enable":1,"callBackName":...}
            // under the function name.
            Intrinsics.checkNotNullExpressionValue(enableParameter, "enableParameter");
            callback.put("enable", Integer.parseInt(enableParameter));
            callback.put("callBackName", uri.callBackName);
            loadCallbacks.put(function, callback);
            aCache.putJsonObject(LOAD_CALLBACK_CACHE_KEY, loadCallbacks);
            Log.INSTANCE.debug("缓存数据 " + loadCallbacks, new Object[0]);
        } catch (Throwable th) {
            Log.INSTANCE.error(th, th.getMessage());
        }
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    @Override
    public void onResponsed() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
