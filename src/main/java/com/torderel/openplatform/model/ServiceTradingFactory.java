/*
 * Keeps an ordered list of trade services and routes each TradingData to one of them. Registration
 * order decides priority. trading uses the first service whose checkServiceTrading accepts the
 * data, while getJsonObj uses the first one that returns a non-null object, so the two lookups can
 * pick different services when their tests disagree. A missing service or bad parameters become a
 * failed callback with error code "1004" instead of a thrown exception.
 */
package com.torderel.openplatform.model;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.model.NormalTradingCallbackResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ServiceTradingFactory {

    /**
     * Kept in registration order with no duplicates, so registering and unregistering change which
     * service wins a match.
     */
    private final List<IServiceTrading> mServiceTradings;

    public ServiceTradingFactory() {
        mServiceTradings = new ArrayList<>();
    }

    /**
     * Linear scan that returns null when no service matches, which includes the case of an empty
     * list.
     */
    private IServiceTrading getServiceTrading(TradingData tradingData) {
        IServiceTrading serviceTrading = null;
        for (IServiceTrading iServiceTrading : mServiceTradings) {
            if (iServiceTrading.checkServiceTrading(tradingData)) {
                serviceTrading = iServiceTrading;
                break;
            }
        }

        return serviceTrading;
    }

    public JSONObject getJsonObj(TradingData tradingData) throws TradeParamInvalidException {

        JSONObject jsonObject = null;

        for (IServiceTrading iServiceTrading : mServiceTradings) {
            jsonObject = iServiceTrading.getJsonObj(tradingData);
            if (jsonObject != null) {
                break;
            }
        }

        return jsonObject;
    }

    public void registerTradingService(IServiceTrading iServiceTrading) {
        // contains uses equals, so a second equal instance is ignored and the existing entry keeps
        // its position.
        if (iServiceTrading != null && !mServiceTradings.contains(iServiceTrading)) {
            mServiceTradings.add(iServiceTrading);
        }
    }

    public void trading(final HttpRequestCallbackInterface<BaseResponse> httpRequestCallbackInterface, TradingData tradingData, int requestTag) {
        IServiceTrading iServiceTrading = getServiceTrading(tradingData);
        if (iServiceTrading != null) {
            try {
                iServiceTrading.trading(httpRequestCallbackInterface, tradingData, requestTag);
            } catch (TradeParamInvalidException e) {
                Log.INSTANCE.error(e, e.getMessage());
                NormalTradingCallbackResponse errorResponse = new NormalTradingCallbackResponse();
                errorResponse.setErrorCode("1004");
                errorResponse.setErrorDesc(e.getMessage());
                httpRequestCallbackInterface.onFailed(errorResponse);
            }
        } else {
            // With no matching service the callback is told of failure. tradingData must be non-null
            // here, because getAppCode() is read for the log.
            Log.INSTANCE.error("Can not get Trading Service: " + tradingData.getAppCode());
            NormalTradingCallbackResponse errorResponse = new NormalTradingCallbackResponse();
            errorResponse.setErrorCode("1004");
            errorResponse.setErrorDesc("Can not get Trading Service: " + tradingData.getAppCode());
            httpRequestCallbackInterface.onFailed(errorResponse);
        }
    }

    public void unRegisterTradingService(IServiceTrading iServiceTrading) {
        if (iServiceTrading != null) {
            // List.remove drops the first equal entry; since duplicates are never added, this
            // removes the service entirely, and removing one that was never registered does
            // nothing.
            mServiceTradings.remove(iServiceTrading);
        }
    }
}
