package com.torderel.wallet.kits.core;

/**
 * The bridge's error: a code and a description. A handler throws it or passes it to
 * {@link JsCallback2#onFailed}; the page receives both.
 */
public class RequestError extends RuntimeException {

    private final String errorCode;

    public RequestError(String errorCode, String errorDesc) {
        super(errorDesc);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
