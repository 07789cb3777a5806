/*
 * Holds the settings for a single HTTP request: timeout, method, schema and prefix, headers, body
 * parameters, the result callback, and flags for token, signing and encryption headers and for
 * synchronous sending. It is a plain mutable bean with no validation. Every setter stores its
 * argument as given, and every getter returns it unchanged.
 */
package com.torderel.openplatform.network;

import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.okhttp.RequestParams;

import java.util.Map;

public final class HttpRequestParams {

    /**
     * Stays 0 unless setTimeout is called.
     */
    private int timeout;
    private String apiPrefix;
    private String method;

    private String schema;
    /**
     * The map is stored by reference, so changes the caller makes to it later are seen here.
     */
    private Map<String, String> headMap;
    private RequestParams bodyParams;

    /**
     * The wildcard type lets one holder carry a callback for any response type.
     */
    private HttpRequestCallbackInterface<?> callback;
    /**
     * This is the only flag that defaults to true, so tokens are added unless a caller turns it
     * off; the other three flags start false.
     */
    private boolean isAutoAddToken = true;
    private boolean isNeedAddSignHead;
    private boolean isNeedAddEncryptHead;
    /**
     * Exposed as getSync and setSync rather than through an is-prefixed pair.
     */
    private boolean _sync;

    public final String getApiPrefix() {
        return apiPrefix;
    }

    public final RequestParams getBodyParams() {
        return bodyParams;
    }

    public final HttpRequestCallbackInterface<?> getCallback() {
        return callback;
    }

    public final Map<String, String> getHeadMap() {
        return headMap;
    }

    public final String getMethod() {
        return method;
    }

    public final String getSchema() {
        return schema;
    }

    public final boolean getSync() {
        return _sync;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final boolean isAutoAddToken() {
        return isAutoAddToken;
    }

    public final boolean isNeedAddEncryptHead() {
        return isNeedAddEncryptHead;
    }

    public final boolean isNeedAddSignHead() {
        return isNeedAddSignHead;
    }

    public final void setApiPrefix(final String value) {
        apiPrefix = value;
    }

    public final void setAutoAddToken(final boolean value) {
        isAutoAddToken = value;
    }

    public final void setBodyParams(final RequestParams value) {
        bodyParams = value;
    }

    public final void setCallback(final HttpRequestCallbackInterface<?> value) {
        callback = value;
    }

    public final void setHeadMap(final Map<String, String> value) {
        headMap = value;
    }

    public final void setMethod(final String value) {
        method = value;
    }

    public final void setNeedAddEncryptHead(final boolean value) {
        isNeedAddEncryptHead = value;
    }

    public final void setNeedAddSignHead(final boolean value) {
        isNeedAddSignHead = value;
    }

    public final void setSchema(final String value) {
        schema = value;
    }

    public final void setSync(final boolean value) {
        _sync = value;
    }

    public final void setTimeout(final int value) {
        timeout = value;
    }
}
