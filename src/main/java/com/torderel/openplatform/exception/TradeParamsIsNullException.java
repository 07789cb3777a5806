/*
 * Parameter exception whose message is the parameter name followed by " is null", so "amount"
 * gives "amount is null".
 */
package com.torderel.openplatform.exception;

public class TradeParamsIsNullException extends TradeParamInvalidException {
    public TradeParamsIsNullException(String parameterName) {
        super(parameterName);
    }

    @Override
    public String getMessage() {
        return this.getParameterName() + " is null";
    }
}
