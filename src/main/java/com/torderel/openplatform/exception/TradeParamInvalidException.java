/*
 * Checked exception that records which trade parameter failed validation; it sets no detail
 * message, so getMessage stays null unless a subclass overrides it.
 */
package com.torderel.openplatform.exception;

public class TradeParamInvalidException extends Exception {

    private String mParameterName;

    public TradeParamInvalidException(String parameterName) {
        super();
        this.mParameterName = parameterName;
    }

    public String getParameterName() {
        return mParameterName;
    }
}
