/*
 * Redirects a tap on an advertising push to its target page. The intent carries a URL string. The
 * service opens that URL in an H5 page only when the local session is logged in and the server's
 * isLogin check returns result code 1. Every other outcome passes the same URL to the login
 * screen: no local login, a network exception, a failed or timed-out response, a null body, or any
 * other result code. onHandleIntent stores the URL in mUrlParams before either branch reads it.
 */
package com.torderel.minicashbox.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.minicashbox.LoginActivity;
import com.torderel.minicashbox.utils.web.WebUtils;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;

/**
 * Description  广告推送重定向service
 */
public class AdvertisePushService extends IntentService {

    /**
     * The isLogin response carries this code when the server still treats the session as logged
     * in. Any other code is handled as logged out.
     */
    private final static int RESULT_CODE_LOGIN_SUCCESS = 1;//已登录
    /**
     * newPushIntent writes the URL under this extra key and onHandleIntent reads it, so both must
     * use the same key.
     */
    private final static String KEY_URL = "KEY_URL";
    private final static String TAG = "AdvertisePushService";
    /**
     * Holds the URL of the intent being handled. It is reset at the start of each onHandleIntent,
     * so it only ever holds the most recent intent's URL.
     */
    private String mUrlParams;

    public AdvertisePushService() {
        super("AdvertisePushService");
    }

    /**
     * Reads the field, so it only gives the right URL after onHandleIntent has set mUrlParams for
     * the current intent.
     */
    private void jumpToLoginPage() {
        jumpToLoginPage(mUrlParams);
    }

    private void jumpToLoginPage(String urlParams) {
        LoginActivity.navigateToByAdvertisePush(this, urlParams);
    }

    /**
     * Builds the explicit intent that starts this service. If targetUrl is null, onHandleIntent
     * passes null on to the login or H5 navigation.
     */
    static public Intent newPushIntent(Context context, String targetUrl) {
        Intent intent = new Intent(context, AdvertisePushService.class);
        intent.putExtra(KEY_URL, targetUrl);
        return intent;
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // Cleared first so that a null intent does not reuse the URL from an earlier intent.
        mUrlParams = null;
        if (intent != null) {
            mUrlParams = intent.getStringExtra(KEY_URL);
            Log.INSTANCE.info("推送 广告跳转地址 : " + mUrlParams);
        } else {
            Log.INSTANCE.info("推送 广告跳转地址为空");
        }
        // An anonymous class can only read effectively final locals, so the URL is copied here.
        // The callbacks then use this intent's URL even if mUrlParams changes later.
        final String urlParams = mUrlParams;

        // The local login flag is checked first, so no request is sent when there is no session at
        // all.
        if (!CashBoxContext.getsInstance().isLogin()) {
            jumpToLoginPage();
        } else {
            TordeRelHttpRequest.request("member/v1/isLogin.json",
                    new RequestParams(DataType.URL_JSON),
                    new BaseHttpRequestCallback<BaseResponse>() {

                        @Override
                        public void onException(int code, String msg) {
                            super.onException(code, msg);
                            Log.INSTANCE.error("引导页网络请求异常 : " + GsonUtils.toJson(code + "," + msg));
                            jumpToLoginPage(urlParams);
                        }

                        @Override
                        public void onFailed(BaseResponse baseResponse) {
                            super.onFailed(baseResponse);
                            jumpToLoginPage(urlParams);
                        }

                        @Override
                        public void onLoginTimeOut(BaseResponse baseResponse) {
                            super.onLoginTimeOut(baseResponse);
                            jumpToLoginPage(urlParams);
                        }

                        @Override
                        public void onSuccess(BaseResponse baseResponse) {
                            super.onSuccess(baseResponse);
                            // A success callback with no body counts as not logged in.
                            if (baseResponse == null) {
                                jumpToLoginPage(urlParams);
                                return;
                            }

                            if (RESULT_CODE_LOGIN_SUCCESS == baseResponse.getResultCode()) {
                                // FLAG_ACTIVITY_NEW_TASK is passed because the page is started
                                // from a service context, not from an activity.
                                WebUtils.navigateToH5Page(urlParams,
                                        getBaseContext(),
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                jumpToLoginPage(urlParams);
                            }
                        }
                    });
        }
    }
}
