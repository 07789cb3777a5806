/*
 * Sends normal card payments for app code 1001050, using the payload building inherited from
 * BaseNormalPaymentService. trading returns quietly for other codes or null data. Otherwise it
 * posts des3msg and mac as URL JSON to payment/card/v1/pay.json, with the cash box pay scheme and
 * API prefix.
 */
package com.torderel.openplatform.model;

import android.text.TextUtils;

import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.exception.TradeParamsIsNullException;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.Constants;

public class NormalPaymentService extends BaseNormalPaymentService {

    @Override
    public boolean checkServiceTrading(TradingData tradingData) {
        return tradingData != null && TextUtils.equals(tradingData.getAppCode(), "1001050");
    }

    @Override
    public void trading(HttpRequestCallbackInterface httpRequestCallback, TradingData tradingData, int requestCode) throws TradeParamInvalidException {
        if (!checkServiceTrading(tradingData)) {
            return;
        }

        // Uses URL_JSON here, while the repayment and recharge services post FORM data.
        RequestParams requestParams = new RequestParams(DataType.URL_JSON);

        requestParams.put("des3msg", tradingData.getDes3msg());
        requestParams.put("mac", tradingData.getMac());

        // Both branches send the same request. NFC trades skip the signature check, while any
        // other source throws TradeParamsIsNullException when the image URL is null; an empty
        // string still passes.
        if(TextUtils.equals("TRADE_PAY_FROM_IC_CARD_NFC", tradingData.getTradePayFromSource())){
            TordeRelHttpRequest.request("payment/card/v1/pay.json", requestParams, httpRequestCallback,
                    requestCode,false, Constants.CASHBOX_PAY_URL_SCHEMA,Constants.CASHBOX_PAY_URL_API_PREFIX);
        } else {
            if(tradingData.getImgUrl() == null){
                throw new TradeParamsIsNullException("signatureImg");
            }
            TordeRelHttpRequest.request("payment/card/v1/pay.json", requestParams, httpRequestCallback,
                    requestCode,false,Constants.CASHBOX_PAY_URL_SCHEMA,Constants.CASHBOX_PAY_URL_API_PREFIX);

        }
    }
}
