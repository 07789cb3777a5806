package com.torderel.openplatform.box;

import com.torderel.openplatform.network.model.NormalTradingCallbackResponse;

import org.json.JSONObject;

/**
 * Outcome of a trade sent with {@link ICashBox#trading}.
 */
public interface TradingStateCallBack {
    /**
     * The raw reply, before success or failure is decided. Returning true takes over the outcome,
     * so onTradingSuccess and onTradingFail are not called.
     */
    boolean onTradingResponse(JSONObject tradingDesc);

    void onTradingSuccess(JSONObject result, NormalTradingCallbackResponse response);

    void onTradingFail(String errorCode, String errorDesc, NormalTradingCallbackResponse response);

    void onTradingResultUnknow(String errorCode, String errorDesc);

    void onReverse(int reverseTimes);

    void onNetError();
}
