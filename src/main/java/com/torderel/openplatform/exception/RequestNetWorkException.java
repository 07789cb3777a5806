/*
 * Network-failure throwable that stores its own result code and message, both changeable after
 * construction, instead of passing the message to Throwable.
 */
package com.torderel.openplatform.exception;

import com.torderel.openplatform.util.Constants;

/**
 * 请求网络异常错误
 */
public class RequestNetWorkException extends Throwable {
    private int mResultCode;
    private String mMessage;

    public RequestNetWorkException(int resultCode, String message) {
        this.mResultCode = resultCode;
        this.mMessage = message;
    }


    @Override
    public String getLocalizedMessage() {
        // Throwable's default getLocalizedMessage calls getMessage, overridden below, so debug
        // builds show the stored message and other builds a fixed user-facing text.
        if (Constants.DEBUG) {
            return super.getLocalizedMessage();
        } else {
            return "网络状态不佳，请稍后再试";
        }

    }

    public String getMessage() {
        return mMessage;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }


}
