/*
 * Contract for a trading service: checkServiceTrading reports whether it handles the data,
 * getJsonObj builds its JSON payload, and trading sends the request with the callback and request
 * code.
 */
package com.torderel.openplatform.model;

import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;

import org.json.JSONObject;

public interface IServiceTrading {

    boolean checkServiceTrading(TradingData tradingData);

    JSONObject getJsonObj(TradingData tradingData) throws TradeParamInvalidException;

    void trading(HttpRequestCallbackInterface httpRequestCallback, TradingData tradingData, int requestCode) throws TradeParamInvalidException;
}
