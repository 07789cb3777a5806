/*
 * Sends an SDK payment order as URL JSON to the cashbox pay service, choosing records by their
 * pay-from source rather than by appCode.
 */
package com.torderel.openplatform.model;

import android.text.TextUtils;

import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.network.ApiServiceId;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.Util;

public class SDKPaymentService extends BaseNormalPaymentService {

    @Override
    public boolean checkServiceTrading(TradingData tradingData) {
        // Because && binds tighter than ||, this is true for any "pay_sdk" source, or for
        // "pay_repeal" only when the serveType extra passes Util.checkString; tradingData must be
        // non-null.
        return TextUtils.equals(tradingData.getTradePayFromSource(), "pay_sdk")
                || TextUtils.equals(tradingData.getTradePayFromSource(), "pay_repeal")
                && Util.checkString(tradingData.getAdditionalTradingParams("serveType"));
    }

    @Override
    public void trading(final HttpRequestCallbackInterface httpRequestCallbackInterface, TradingData tradingData, int requestTag) throws TradeParamInvalidException {

        if (tradingData == null) {
            return;
        }

        // No source test is repeated before sending, so this relies on the caller having matched
        // checkServiceTrading first.
        RequestParams params = new RequestParams(DataType.URL_JSON);
        params.put("des3msg", tradingData.getDes3msg());
        params.put("mac", tradingData.getMac());
        // This longer overload passes false plus the cashbox schema and prefix from Constants
        // along with the relative pay path.
        TordeRelHttpRequest.request(
                ApiServiceId.CASHBOX_SDK_PAYORDER_SVC,
                params,
                httpRequestCallbackInterface,
                requestTag,
                false,
                Constants.CASHBOX_PAY_URL_SCHEMA,
                Constants.CASHBOX_PAY_URL_API_PREFIX);
    }
}
