/*
 * Mutable result record filled on the worker thread and read by onPostExecute: body text, HTTP
 * status code and message, headers, success and timeout flags, and two timestamps.
 */
package com.torderel.openplatform.network.okhttp;

import okhttp3.Headers;

/**
 * What an HttpTask got back, handed from the worker thread to onPostExecute.
 */
public class ResponseData {
    public long sentRequestTimeMillis;
    public long receivedResponseAtMillis;
    private String response;
    private boolean timeout;
    /**
     * Starts true, so a record whose filler never calls setResponseNull(false) reports a null
     * response.
     */
    private boolean responseNull = true;
    private int code;
    private String message;
    private Headers headers;
    /**
     * timeout and success both start false and code starts 0, so these stay the values of a record
     * the worker never filled.
     */
    private boolean success;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public boolean isResponseNull() {
        return responseNull;
    }

    public void setResponseNull(boolean responseNull) {
        this.responseNull = responseNull;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
