/*
 * Handles phone recharge trades for app code 1001002; all three methods accept only that code and
 * reject null data. getJsonObj copies amounts, merchant id, card, key-batch, IC and location
 * fields into a JSON object. trading posts des3msg and mac as a form to
 * convenient/setMobilePayIbox.htm through TordeRelHttpRequest.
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
 * 话费充值
 */

public class PhoneRechargeService implements IServiceTrading {

    @Override
    public boolean checkServiceTrading(TradingData tradingData) {
        return tradingData!=null && TextUtils.equals(tradingData.getAppCode(),"1001002");
    }

    @Override
    public JSONObject getJsonObj(TradingData tradingData) {
        // Same test as checkServiceTrading, written out again; any other code or null data yields
        // null.
        if(tradingData!=null && "1001002".equals(tradingData.getAppCode())){
            JSONObject paymentParams = new JSONObject();
            try {
                paymentParams.put("track", tradingData.getTrack());
                paymentParams.put("pin", tradingData.getPin());
                paymentParams.put("payMoney", tradingData.getPayMoney());
                paymentParams.put("proMoney", tradingData.getProMoney());
                // merId is sent here, while the repayment payload sends fee and cardNum instead.
                paymentParams.put("merId", tradingData.getMerId());
                paymentParams.put("orderSerialRandom", tradingData.getOrderSerial());
                paymentParams.put("boxId", tradingData.getDeviceInfo().getDevUDID());
                paymentParams.put("tradeType", tradingData.getTradeType());
                paymentParams.put("trackBatchNo", tradingData.getTrackBatchNo());
                paymentParams.put("pinBatchNo", tradingData.getPinBatchNo());
                paymentParams.put("payCardNum", tradingData.getCardNo());
                // The mobile number comes from the additional trading params under the key
                // "mobile", not from getMobile as in the repayment service.
                paymentParams.put("mobile", tradingData.getAdditionalTradingParams("mobile"));
                paymentParams.put("publicIndexNo", tradingData.getPublicIndexNo());
                paymentParams.put("appCode", tradingData.getAppCode());
                // The IC card type is sent as the ICCard holds it, without the rewrite the base
                // payment builder applies for mIcCardType 1; other trades send "1".
                if (tradingData.isICCardTrading()) {
                    ICCard iccard = tradingData.getICCard();
                    paymentParams.put("dcData", iccard.getDCData());
                    paymentParams.put("iccPanSeqNum", iccard.getICCPanSeqNum());
                    paymentParams.put("atmCardType", iccard.getAtmCardType());
                } else {
                    paymentParams.put("atmCardType", "1");
                }
                paymentParams.put("longitude", tradingData.getLongitude());
                paymentParams.put("latitude", tradingData.getLatitude());
                paymentParams.put("userId", tradingData.getUserID());
                paymentParams.put("randomNum", tradingData.getRandomNum());
            } catch (JSONException e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
            return paymentParams;
        }
        return null;
    }

    @Override
    public void trading(HttpRequestCallbackInterface httpRequestCallback, TradingData tradingData, int requestCode) throws TradeParamInvalidException {
        // No request is made for other codes. pinFlag is fixed to "havePin", and md5Content
        // carries the des3msg value alongside mac.
        if(tradingData!=null && "1001002".equals(tradingData.getAppCode())){
            RequestParams paymentParams = new RequestParams(DataType.FORM);
            paymentParams.put("pinFlag", "havePin");
            paymentParams.put("md5Content", tradingData.getDes3msg());
            paymentParams.put("mac", tradingData.getMac());
            TordeRelHttpRequest.request("convenient/setMobilePayIbox.htm", paymentParams, httpRequestCallback, requestCode);
        }
    }


}
