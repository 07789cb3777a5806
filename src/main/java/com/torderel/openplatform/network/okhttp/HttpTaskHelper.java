/*
 * Builds request headers, turns response bodies into callback calls, and hands response headers to
 * the session manager. getHeaders fills one map in a fixed order: charset, session cookie, device
 * fields, User-Agent, caller headers, sign, then timestamp and signature. A later put with the
 * same key replaces an earlier one, so caller headers override the defaults but not the sign or
 * signature values. parseResponseBody rejects empty or malformed bodies, maps valid JSON with Gson
 * to the callback's model class, and dispatches BaseResponse by its numeric code and StatResponse
 * by its string resultCode.
 */
package com.torderel.openplatform.network.okhttp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torderel.android.auth.TordeRelAuthSDK;
import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.HttpRequestParams;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.model.StatResponse;
import com.torderel.openplatform.network.session.DefaultHttpSessionManager;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.CryptUtil;
import com.torderel.openplatform.util.JsonValidator;
import com.torderel.openplatform.util.Util;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;

public class HttpTaskHelper implements HttpTaskHelperInterface {


    private static final String CLIENT_TYPE = "clientType";
    private static final String KEY_TIME_STAMP = "timestamp";
    private static final String KEY_SIGNATURE = "signature";
    /**
     * The auth call's result is used only when it has exactly this many elements: the timestamp
     * first, then the signature.
     */
    private static final int LENGTH_SAFE_ENCRYPT_ARRAY = 2;
    private static final String KEY_SIGN = "sign";
    /**
     * Appended to the serialized body before MD5 hashing to build the sign header.
     */
    private static final String APP_SECRET = "YOUR_APP_SECRET";//统计

    @Override
    public Headers getHeaders(DataType dataType, HttpRequestParams httpRequestParams) {
        HashMap<String, String> headDatas = new HashMap<>();
        headDatas.put("charset", "UTF-8");
        // The session manager works on the map first, so entries it adds can be replaced by later
        // puts.
        DefaultHttpSessionManager.getInstance().setSessionCookie(headDatas);
        Context context = CashBoxContext.getsInstance().getContext();
        addCommonValueToHeader(dataType, headDatas, context);
        String userAgent = Util.getUserAgent(context);
        headDatas.put("User-Agent", userAgent);
        if (httpRequestParams != null) {
            if (httpRequestParams.getHeadMap() != null && !httpRequestParams.getHeadMap().isEmpty()) {
                headDatas.putAll(httpRequestParams.getHeadMap());
            }
            addStatValueToHeader(httpRequestParams, headDatas);
            addSafeEncryptValueToHeader(httpRequestParams, headDatas, context, userAgent);
        }
        // Entries whose key or value fails Util.checkString are dropped through the iterator,
        // which avoids a ConcurrentModificationException, before Headers.of, which rejects null
        // names or values.
        Iterator<Map.Entry<String, String>> iterator = headDatas.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (!Util.checkString(value) || !Util.checkString(key)){
                iterator.remove();
            }
        }
        return Headers.of(headDatas);
    }

    private void addCommonValueToHeader(DataType dataType, HashMap<String, String> headDatas, Context context) {
        // Device fields are sent only for URL_JSON requests, and channel repeats the client type
        // value.
        if (DataType.URL_JSON == dataType) {
            headDatas.put(CLIENT_TYPE, Constants.CLIENT_TYPE);
            headDatas.put("channel", Constants.CLIENT_TYPE);
            headDatas.put("clientVersion", Util.getVersionName(context));
            headDatas.put("pixType", Util.getDisplayPixels(context));
			headDatas.put("manufacturer", Build.MANUFACTURER);
            // Brand and display are URL-encoded so that characters outside ASCII never reach a
            // header value. If a step here throws, the fields already put remain and the later
            // ones are skipped.
            try {
                headDatas.put("model", Build.MODEL);
                headDatas.put("osVersion", Build.VERSION.RELEASE);
                headDatas.put("brand", URLEncoder.encode(Build.BRAND, "utf-8"));
                headDatas.put("display", URLEncoder.encode(Build.DISPLAY, "utf-8"));
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }

        }
    }

    private void addSafeEncryptValueToHeader(HttpRequestParams httpRequestParams, HashMap<String, String> headDatas, Context context, String userAgent) {
        // The signed body is the toJsonObj wrapper text, or an empty string when there are no body
        // params.
        if (httpRequestParams.isNeedAddEncryptHead()) {
            RequestParams requestParams = httpRequestParams.getBodyParams();
            String requestBody;
            if (requestParams != null) {
                requestBody = requestParams.toJsonObj().toString();
            } else {
                requestBody = "";
            }
            // The current time in milliseconds is passed as a string. A null result or one of the
            // wrong length leaves out both the timestamp and signature headers.
            String[] safeEncryptValues = TordeRelAuthSDK.a().b(context, userAgent, String.valueOf(System.currentTimeMillis()), requestBody);
            if (safeEncryptValues != null && safeEncryptValues.length == LENGTH_SAFE_ENCRYPT_ARRAY) {
                headDatas.put(KEY_TIME_STAMP, safeEncryptValues[0]);
                headDatas.put(KEY_SIGNATURE, safeEncryptValues[1]);
            }
        }
    }

    private void addStatValueToHeader(HttpRequestParams httpRequestParams, HashMap<String, String> headDatas) {
        if (httpRequestParams.isNeedAddSignHead()) {
            RequestParams requestParams = httpRequestParams.getBodyParams();
            if (requestParams != null) {
                // The sign value is the MD5 of the wrapper JSON text followed by APP_SECRET. It is
                // skipped when there are no body params.
                headDatas.put(KEY_SIGN, CryptUtil.encryptToMD5(requestParams.toJsonObj().toString() + APP_SECRET));
            }
        }
    }

    @Override
    public void parseResponseBody(String body, HttpRequestCallbackInterface callback, DataType dataType) {

        // Error codes: 1001 for an empty body, 1002 for invalid JSON or JSON that does not fit the
        // model class. Failures after parsing are only logged.
        if (!Util.checkString(body)) {
            if (callback != null) {
                callback.onException(BaseHttpRequestCallback.ERROR_RESPONSE_NULL, "result empty");
            }
        } else {
            // The JSON text is checked before Gson runs, so malformed text gets error 1002 and
            // never reaches Gson.
            final JsonValidator validator = new JsonValidator();
            if (!validator.validate(body)) {
                if (callback != null) {
                    callback.onException(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "result format error:" + body);
                }
            } else {
                BaseResponse baseResponse;
                Gson gson = new Gson();
                Object tempObj = null;
                // With a null callback no model parsing happens. tempObj stays null and the body
                // is parsed again as BaseResponse below, with nobody to notify.
                if (callback != null) {
                    try {
                        tempObj = gson.fromJson(body, callback.getModelClazz());
                    } catch (JsonSyntaxException e) {
                        callback.onException(BaseHttpRequestCallback.ERROR_RESPONSE_JSON_EXCEPTION, "result format error:" + body);
                        return;
                    }
                }

                try {
                    // A model class that extends BaseResponse goes through the result-code
                    // handling. A StatResponse goes through the stat handling. For any other
                    // model, the body is parsed again as BaseResponse, so its code still chooses
                    // the callback, but the callback receives the BaseResponse rather than its own
                    // model.
                    if (tempObj instanceof BaseResponse) {
                        baseResponse = (BaseResponse) tempObj;
                        handleBaseResponse(baseResponse, body, callback, dataType);
                    } else if (tempObj instanceof StatResponse) {
                        StatResponse statResponse = (StatResponse) tempObj;
                        handleStatResponse(statResponse, body, callback);
                    } else {
                        baseResponse = gson.fromJson(body, BaseResponse.class);
                        handleBaseResponse(baseResponse, body, callback, dataType);
                    }

                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            }
        }

    }

    private void handleBaseResponse(BaseResponse baseResponse, String body, HttpRequestCallbackInterface callback, DataType dataType) {
        if (baseResponse == null) {
            return;
        }
        int result;
        // URL_JSON and MULTIPAR_TFS read resultCode. Every other type reads status.
        if (DataType.URL_JSON == dataType) {
            result = baseResponse.getResultCode();
        } else if (DataType.MULTIPAR_TFS == dataType) {
            result = baseResponse.getResultCode();
        } else {
            result = baseResponse.getStatus();
        }
        // The raw body is delivered before the outcome callback.
        if (callback != null) {
            callback.onReceive(body);
        }
        // 1 means success, and 412 or 413 means the login has expired. For 81, errorCode
        // "box-51081" first triggers onRefreshHomepage. Any other value, including 81 with another
        // errorCode, ends in onFailed.
        switch (result) {
            case 1:
                if (callback != null) {
                    callback.onSuccess(baseResponse);
                }
                break;
            case 412:
            case 413:
                if (callback != null) {
                    callback.onLoginTimeOut(baseResponse);
                }
                break;
            case 81:
                String errorCode = baseResponse.getErrorCode();
                if (callback != null && TextUtils.equals(errorCode, "box-51081")) {
                    callback.onRefreshHomepage();
                }
                // 刷新首页后仍按失败回调
            default:
                if (callback != null) {
                    callback.onFailed(baseResponse);
                }
                break;
        }

    }

    private void handleStatResponse(StatResponse statResponse, String body, HttpRequestCallbackInterface callback) {
        if (statResponse == null) {
            return;
        }
        if (callback != null) {
            callback.onReceive(body);
        }
        // resultCode is compared as a string. A null resultCode or any value other than "1" goes
        // to onFailed.
        if (TextUtils.equals("1", statResponse.resultCode)) {
            callback.onSuccess(statResponse);
        } else {
            callback.onFailed(statResponse);
        }
    }

    @Override
    public void saveSessionCookie(Headers headers) {
        DefaultHttpSessionManager.getInstance().saveSessionCookie(headers);
    }

}
