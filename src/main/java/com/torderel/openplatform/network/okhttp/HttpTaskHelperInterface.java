/*
 * Lists the three steps HttpTask hands off: building headers before the call, saving session
 * cookies from a response, and parsing a successful body into callback calls.
 */
package com.torderel.openplatform.network.okhttp;

import com.torderel.openplatform.network.HttpRequestParams;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;

import okhttp3.Headers;

public interface HttpTaskHelperInterface {
    Headers getHeaders(DataType dataType, HttpRequestParams httpRequestParams);
    void parseResponseBody(String body, HttpRequestCallbackInterface callback, DataType dataType);
    void saveSessionCookie(Headers headers);
}
