package com.torderel.openplatform.network.callback;

import org.json.JSONObject;

/**
 * Outcome of a trading request: the parsed reply, a timeout, or any other network error.
 */
public interface TradingNetCallback {
    void onTradingResponse(JSONObject response);

    void onTradingTimeout();

    void onTradingNetError();
}
