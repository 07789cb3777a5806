/*
 * Inspects each successful HTTP response for an "errorCode" field in its JSON body. For any of
 * seven listed codes, it stops the token refresh service and opens the login screen from the
 * activity that is current at that moment. The current activity comes from the injected lifecycle
 * callback as a weak reference. The response itself is always returned unchanged, so callers still
 * receive and handle the error body.
 */
package com.torderel.minicashbox.network.interceptor;

import android.app.Activity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.LoginActivity;
import com.torderel.minicashbox.lifecycle.activitylifecallback.CurrentActivityLifeCallBack;
import com.torderel.minicashbox.service.RefreshTokenService;
import com.torderel.openplatform.box.CashBoxContext;

import java.io.IOException;
import java.lang.ref.Reference;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Description: token拦截器
 */
public final class TokenInterceptor implements Interceptor {

    /**
     * 10 × 1024 × 1024 = 10485760 bytes; a longer body is truncated in the peek, its JSON parse
     * fails and no error code is found.
     */
    private static final long PEEK_BODY_SIZE = 10485760L; // 10M
    private static final String KEY_USER_TOKEN = "userToken";

    public static final Companion Companion = new Companion(null);

    public TokenInterceptor(CurrentActivityLifeCallBack activityLifeCallBack) {
        this.activityLifeCallBack = activityLifeCallBack;
    }

    /**
     * Source of the weak reference to the foreground activity used for navigation.
     */
    private final CurrentActivityLifeCallBack activityLifeCallBack;

    /**
     * peekBody copies the body without consuming it, so the response can still be read downstream.
     * Any failure, such as an empty or non-JSON body, yields null, and a missing key yields an
     * empty string through optString.
     */
    private final String parseErrorCode(Response response) {
        String errorCode = null;
        try {
            ResponseBody responseBody = response.peekBody(PEEK_BODY_SIZE);
            String bodyStr = responseBody.string();
            JSONObject jsonObject = new JSONObject(bodyStr);
            errorCode = jsonObject.optString("errorCode");
        } catch (Throwable e) {

        }
        return errorCode;
    }

    private final JSONObject parseJsonRequestBody(String bodyStr) {
        JSONObject jsonObject;
        if (bodyStr == null || StringsKt.isBlank(bodyStr)) {
            return null;
        }
        try {
            jsonObject = new JSONObject(bodyStr);
        } catch (Exception e) {
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is sent unchanged; only the response is inspected.
        Response response = chain.proceed(request);
        // Non-2xx responses skip the check entirely, so the listed codes act only inside
        // HTTP-successful bodies.
        if (!response.isSuccessful()) {
            return response;
        }
        CashBoxContext.getsInstance();
        String errorCode = parseErrorCode(response);
        if (errorCode != null && !StringsKt.isBlank(errorCode)) {
            Log.INSTANCE.debug("token拦截器获取到错误码: " + errorCode, new Object[0]);
        }
        if (errorCode != null) {
            switch (errorCode) {
                case "SYS-80001":
                case "SYS-80002":
                case "SYS-80003":
                case "box-50412":
                case "box-50413":
                case "HXQ-G-99989":
                case "HXQ-G-99990":
                    // If the reference is null or its activity has been collected, nothing happens
                    // for this response; it is still returned below.
                    Reference<Activity> activityWeakReference = activityLifeCallBack.getCurrentActivityWeakRef();
                    if (null != activityWeakReference) {
                        Activity activity = activityWeakReference.get();
                        if (null != activity) {
                            Log.INSTANCE.debug("当前的Activity : " + activity.getClass().getName(), new Object[0]);
                            // Refreshing stops before the login screen opens, so the service does
                            // not keep running after the user is sent to log in.
                            RefreshTokenService.Companion.stopRefreshTokenService(activity);
                            LoginActivity.Companion.navigateTo(activity);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return response;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
