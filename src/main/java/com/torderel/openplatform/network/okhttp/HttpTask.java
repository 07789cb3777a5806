/*
 * Runs one HTTP request off the main thread with OkHttp and reports the outcome through the
 * callback held in HttpRequestParams. onPreExecute signals the start and may add the cached login
 * token to the body params. doInBackground builds a new client and request, executes it
 * synchronously and copies status, body and headers into a ResponseData. onPostExecute, back on
 * the main thread, sends that ResponseData down a success path (session cookie saved, body parsed
 * by HttpTaskHelper) or a failure path (timeout or unknown error). The callback sees onStart, then
 * onFinish, then the outcome callbacks, then onEnd.
 */
package com.torderel.openplatform.network.okhttp;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.di.repository.CookieJarEntryPoint;
import com.torderel.commonlib.di.repository.CookieJarRepository;
import com.torderel.commonlib.network.intercepoor.InterceptorManagerEntryPoint;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.HttpRequestParams;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.openplatform.util.Constants;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;


public class HttpTask extends AsyncTask<Void, Void, ResponseData> {

    private String mUrl;
    private HttpRequestParams mHttpRequestParams;
    private static final String ERROR_MESSAGE_GET_RESPONSE_DATA = "获取数据失败,请稍后重试";
    private static final String NET_WORK_ERROR = "网络连接异常,请稍后重试";
    /**
     * Header building, body parsing and cookie saving are delegated here. The constructor always
     * supplies an HttpTaskHelper.
     */
    private HttpTaskHelperInterface mHttpTaskHelperInterface;

    public HttpTask(String url, HttpRequestParams httpRequestParams) {
        mUrl = url;
        mHttpRequestParams = httpRequestParams;
        mHttpTaskHelperInterface = new HttpTaskHelper();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        HttpRequestCallbackInterface callback = mHttpRequestParams.getCallback();
        if (callback != null) {
            callback.onStart();
        }

        RequestParams bodyParams = mHttpRequestParams.getBodyParams();

        // The token is added here, before doInBackground builds the body, so it also lands in any
        // signature computed from the body. It needs a cached login user and non-null body params.
        // It goes through put(String, String), which drops values that fail Util.checkString.
        if (mHttpRequestParams.isAutoAddToken()) {
            LoginResponse response = CashBoxContext.getsInstance().mCachedLoginUser;
            if (response != null) {
                String token = response.getUserToken();
                if (bodyParams != null) {
                    bodyParams.put("userToken", token);
                }
            }
        }
    }

    @Override
    public ResponseData doInBackground(Void... params) {
        // Each task builds its own client. The one timeout value, in milliseconds, applies to
        // connect, write and read, and failed connections are not retried.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(mHttpRequestParams.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(mHttpRequestParams.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(mHttpRequestParams.getTimeout(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(false)
                .followRedirects(true);
        Context context = CashBoxContext.getsInstance().getContext();
        // Without an application context, the client gets neither the shared interceptors nor the
        // cookie jar.
        if (context != null) {
            List<Interceptor> interceptorList = InterceptorManagerEntryPoint.companion.providerInterceptorManager(context).getInterceptorList();
            if (!interceptorList.isEmpty()) {
                for (Interceptor interceptor : interceptorList) {
                    httpClientBuilder.addInterceptor(interceptor);
                }
            }
            CookieJarRepository cookieHelper = CookieJarEntryPoint.companion.providerCookieJarRepository(context);
            httpClientBuilder.cookieJar(cookieHelper.getCookieJar());
        }

        // Modern TLS, compatible TLS and plain cleartext HTTP are all allowed, so both https and
        // http URLs can connect.
        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        connectionSpecs.add(ConnectionSpec.MODERN_TLS);
        connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
        connectionSpecs.add(ConnectionSpec.CLEARTEXT);
        httpClientBuilder.connectionSpecs(connectionSpecs);
        // Outside debug builds, any system proxy is bypassed.
        if (!Constants.DEBUG) {
            httpClientBuilder.proxy(Proxy.NO_PROXY);
        }
        OkHttpClient httpClient = httpClientBuilder.build();
        ResponseData responseData = new ResponseData();
        RequestParams requestParams = mHttpRequestParams.getBodyParams();
        Request.Builder requestBuilder = new Request.Builder().url(mUrl);
        // Without body params the request has no custom headers and stays a GET. With params whose
        // body is null (for example an empty FORM), it stays a GET but still carries the built
        // headers.
        if (requestParams != null) {
            RequestBody requestBody = requestParams.getRequestBody();
            DataType dataType = requestParams.getDataType();
            Headers headers = mHttpTaskHelperInterface.getHeaders(dataType, mHttpRequestParams);
            requestBuilder.url(mUrl).headers(headers);
            if (requestBody != null) {
                requestBuilder.post(requestBody);
            }
        }
        Request request = requestBuilder.build();
        Response response = null;
        // The call blocks this worker thread. Any exception leaves response null, and
        // onPostExecute treats a null response as a failure.
        try {
            response = httpClient.newCall(request).execute();
        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                responseData.setTimeout(true);
            } else {
                String errorMessage = e.getMessage();
                Log.INSTANCE.error(e, errorMessage);
                // Apart from SocketTimeoutException, only an InterruptedIOException whose message
                // is exactly "timeout" counts as a timeout. Every other exception is logged and
                // reported later as an unknown error.
                if (e instanceof InterruptedIOException) {
                    if (TextUtils.equals(errorMessage, "timeout")) {
                        responseData.setTimeout(true);
                    }
                }
            }

        }
        // Non-2xx responses also take this branch. isSuccessful is stored so that onPostExecute
        // can tell the two apart.
        if (response != null) {
            responseData.sentRequestTimeMillis = response.sentRequestAtMillis();
            responseData.receivedResponseAtMillis = response.receivedResponseAtMillis();
            responseData.setResponseNull(false);
            responseData.setCode(response.code());
            responseData.setMessage(response.message());
            responseData.setSuccess(response.isSuccessful());
            // If reading the body fails, the empty string stays in place and is what gets parsed.
            String responseBody = "";
            try {
                ResponseBody body = response.body();
                if (body != null) {
                    responseBody = body.string();
                }

            } catch (IOException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            responseData.setResponse(responseBody);
            responseData.setHeaders(response.headers());
        } else {
            responseData.setResponseNull(true);
        }

        return responseData;
    }

    /**
     * responseData may be null here, so the callback receives either the body text or null.
     */
    @Override
    public void onCancelled(ResponseData responseData) {
        HttpRequestCallbackInterface callback = mHttpRequestParams.getCallback();
        if (callback != null) {
            callback.onCanceled(responseData == null ? null : responseData.getResponse());
        }
    }

    @Override
    public void onPostExecute(ResponseData responseData) {
        super.onPostExecute(responseData);
        HttpRequestCallbackInterface callback = mHttpRequestParams.getCallback();
        if (callback != null) {
            callback.onFinish();
        }
        // responseNull is false whenever any HTTP response arrived, including 4xx and 5xx. Only a
        // missing response goes to the failure path.
        if (!responseData.isResponseNull()) {
            handleResponseDataBySuccess(responseData);
        } else {
            handleResponseDataByFailed(responseData);
        }

        if (callback != null) {
            callback.onEnd();
        }
    }

    //保存会话Cookie并解析响应
    private void handleResponseDataBySuccess(ResponseData responseData) {
        // Cookies are saved for every received response, whether or not its status is successful.
        mHttpTaskHelperInterface.saveSessionCookie(responseData.getHeaders());
        HttpRequestCallbackInterface callback = mHttpRequestParams.getCallback();
        // For a 2xx status the body is parsed only when body params exist, because their DataType
        // chooses the result field. Without params no outcome callback fires. Otherwise status 504
        // is mapped to the timeout code with the network error text, and any other status passes
        // on the HTTP code and reason phrase.
        if (responseData.isSuccess()) {
            String response = responseData.getResponse();
            RequestParams requestParams = mHttpRequestParams.getBodyParams();
            if (requestParams != null) {
                DataType dataType = requestParams.getDataType();
                mHttpTaskHelperInterface.parseResponseBody(response, callback, dataType);
            }
        } else {
            int code = responseData.getCode();
            String message = responseData.getMessage();
            if (callback != null) {
                if (code == 504) {
                    callback.onException(BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT, NET_WORK_ERROR);
                } else {
                    callback.onException(code, message);
                }
            }
        }
    }

    private void handleResponseDataByFailed(ResponseData responseData) {
        HttpRequestCallbackInterface callback = mHttpRequestParams.getCallback();
        // The timeout flag set in doInBackground chooses between the timeout code and the
        // unknown-error code.
        if (responseData.isTimeout()) {
            if (callback != null) {
                callback.onException(BaseHttpRequestCallback.ERROR_RESPONSE_TIMEOUT, NET_WORK_ERROR);
            }
        } else {
            if (callback != null) {
                callback.onException(BaseHttpRequestCallback.ERROR_RESPONSE_UNKNOWN, ERROR_MESSAGE_GET_RESPONSE_DATA);
            }
        }
    }

}
