/*
 * Handles credit card repayment trades for app code 1001003, and rejects null data.
 * checkServiceTrading and the guards in getJsonObj and trading accept only that code. getJsonObj
 * copies the repayment amounts, card, key-batch and location fields, plus IC card data, into a
 * JSON object. trading posts the des3msg and mac values as a form to convenient/setBankPayIbox.htm
 * through TordeRelHttpRequest, with the given callback and request code.
 */
package com.torderel.openplatform.model;

import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.iccard.ICCard;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用卡还款相关
 */
public class CreditRepaymentService implements IServiceTrading {

    @Override
    public boolean checkServiceTrading(TradingData tradingData) {
        return tradingData!=null && TextUtils.equals(tradingData.getAppCode(),"1001003");
    }

    @Override
    public JSONObject getJsonObj(TradingData tradingData) {
        // Repeats the app-code test of checkServiceTrading instead of calling it; other codes or
        // null data return null.
        if(tradingData!=null && "1001003".equals(tradingData.getAppCode())){
            JSONObject paymentParams = new JSONObject();
            try {
                paymentParams.put("track", tradingData.getTrack());
                // pin is always put here, whereas the normal payment payload adds it only when
                // Util.checkString accepts it; a null pin leaves the key out.
                paymentParams.put("pin", tradingData.getPin());
                paymentParams.put("proMoney", tradingData.getProMoney());
                paymentParams.put("fee", tradingData.getFee());
                paymentParams.put("payMoney", tradingData.getPayMoney());
                paymentParams.put("cardNum", tradingData.getCardNum());
                paymentParams.put("orderSerialRandom", tradingData.getOrderSerial());
                // The device UDID goes out as boxId here, while the normal payment payload names
                // it deviceId.
                paymentParams.put("boxId", tradingData.getDeviceInfo().getDevUDID());
                paymentParams.put("tradeType", tradingData.getTradeType());
                paymentParams.put("trackBatchNo", tradingData.getTrackBatchNo());
                paymentParams.put("pinBatchNo", tradingData.getPinBatchNo());
                paymentParams.put("payCardNum", tradingData.getCardNo());
                paymentParams.put("mobile", tradingData.getMobile());
                paymentParams.put("publicIndexNo", tradingData.getPublicIndexNo());
                paymentParams.put("appCode", tradingData.getAppCode());
                paymentParams.put("latitude", tradingData.getLatitude());
                paymentParams.put("longitude", tradingData.getLongitude());
                paymentParams.put("userId", tradingData.getUserID());
                paymentParams.put("randomNum", tradingData.getRandomNum());
                // IC trades take card data and type straight from the ICCard without rewriting the
                // type; other trades send the fixed type "1".
                if (tradingData.isICCardTrading()) {
                    ICCard iccard = tradingData.getICCard();
                    paymentParams.put("dcData", iccard.getDCData());
                    paymentParams.put("iccPanSeqNum", iccard.getICCPanSeqNum());
                    paymentParams.put("atmCardType", iccard.getAtmCardType());
                } else {
                    paymentParams.put("atmCardType", "1");
                }
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }

            return paymentParams;
        }
        return null;
    }

    @Override
    public void trading(HttpRequestCallbackInterface httpRequestCallback, TradingData tradingData, int requestCode) throws TradeParamInvalidException {
        // For any other code nothing is sent and the callback is not called from here. pinFlag is
        // always "havePin", and md5Content carries the des3msg value.
        if(tradingData!=null && "1001003".equals(tradingData.getAppCode())){
            RequestParams paymentParams = new RequestParams(DataType.FORM);
            paymentParams.put("pinFlag", "havePin");
            paymentParams.put("md5Content", tradingData.getDes3msg());
            paymentParams.put("mac", tradingData.getMac());
            TordeRelHttpRequest.request("convenient/setBankPayIbox.htm", paymentParams, httpRequestCallback, requestCode);
        }
    }
}
