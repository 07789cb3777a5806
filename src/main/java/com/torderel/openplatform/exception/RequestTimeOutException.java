/*
 * Network exception for timeouts whose localized message is a fixed timeout text in every build,
 * ignoring the stored message and the debug flag.
 */
package com.torderel.openplatform.exception;

/**
 * 请求网络过程异常错误
 */
public class RequestTimeOutException extends RequestNetWorkException {
    public RequestTimeOutException(int resultCode, String message) {
        super(resultCode, message);
    }

    @Override
    public String getLocalizedMessage() {
        return "请求超时";
    }
}
