/*
 * Throwable for a failed server response that keeps a numeric result code and the original
 * response; getErrorCode and getErrorDesc read straight from that response, so a null response
 * makes them throw NullPointerException.
 */
package com.torderel.openplatform.exception;

import com.torderel.openplatform.network.model.BaseResponse;

public class RequestFailedException extends Throwable {

    private int mResultCode;
    private BaseResponse mOrinalResponse;

    public RequestFailedException(int code, BaseResponse orinalResponse) {
        super();
        this.mOrinalResponse = orinalResponse;
        this.mResultCode = code;
    }

    public String getErrorCode() {
        return mOrinalResponse.getErrorCode();
    }

    public String getErrorDesc() {
        return mOrinalResponse.getErrorDesc();
    }

    public BaseResponse getOrinalResponse() {
        return mOrinalResponse;
    }

    public int getResultCode() {
        return mResultCode;
    }

}
