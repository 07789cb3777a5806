/*
 * Builds and sends a transfer trade for records whose appCode is 1001055, following the same
 * three-method pattern as the balance query service. getJsonObj records amounts, fee, payer
 * identity and cardholder on top of the shared card, PIN, device and location fields. trading
 * posts the pre-computed des3msg and mac as a form to the super transfer address. Each method
 * ignores records with any other appCode, so a registry can try this service against every trade.
 */
package com.torderel.openplatform.model;

import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.iccard.ICCard;
import com.torderel.openplatform.network.TordeRelApi;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperTransferService implements IServiceTrading {

    @Override
    public boolean checkServiceTrading(TradingData tradingData) {
        return tradingData != null && TextUtils.equals(tradingData.getAppCode(), "1001055");
    }

    @Override
    public JSONObject getJsonObj(TradingData tradingData) {
        // A null result tells the factory's getJsonObj to try the next registered service.
        if (tradingData == null || !"1001055".equals(tradingData.getAppCode())) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            // With org.json, putting a null value removes the key, so any field whose getter
            // returns null is simply absent from the result.
            jsonObject.put("tradeType", tradingData.getTradeType());
            jsonObject.put("payMoney", tradingData.getPayMoney());
            jsonObject.put("proMoney", tradingData.getProMoney());
            jsonObject.put("fee", tradingData.getFee());
            // cardNum comes from getCardNum, while payCardNum below comes from getCardNo; the two
            // getters are distinct and both values are sent.
            jsonObject.put("cardNum", tradingData.getCardNum());
            jsonObject.put("payer", tradingData.getPayer());
            jsonObject.put("payerMobile", tradingData.getPayerMobile());
            jsonObject.put("payerIdType", tradingData.getPayerIdType());
            jsonObject.put("payerId", tradingData.getPayerId());
            jsonObject.put("cardholder", tradingData.getCardHolder());
            //经纬度
            jsonObject.put("latitude", tradingData.getLatitude());
            jsonObject.put("longitude", tradingData.getLongitude());

            jsonObject.put("publicIndexNo", tradingData.getPublicIndexNo());
            jsonObject.put("appCode", tradingData.getAppCode());
            jsonObject.put("track", tradingData.getTrack());
            jsonObject.put("pin", tradingData.getPin());
            jsonObject.put("userId", tradingData.getUserID());
            // A null device info throws NullPointerException here, which the JSONException catch
            // does not handle.
            jsonObject.put("boxId", tradingData.getDeviceInfo().getDevUDID());
            jsonObject.put("orderSerialRandom", tradingData.getOrderSerial());
            jsonObject.put("trackBatchNo", tradingData.getTrackBatchNo());
            jsonObject.put("pinBatchNo", tradingData.getPinBatchNo());
            // This service sends boxRandomNum from getBoxRandomNum, whereas the balance query
            // sends randomNum from getRandomNum.
            jsonObject.put("boxRandomNum", tradingData.getBoxRandomNum());
            jsonObject.put("payCardNum", tradingData.getCardNo());
            //IC卡交易
            if (tradingData.isICCardTrading()) {
                // getICCard must be non-null whenever isICCardTrading is true, or the reads below
                // throw.
                ICCard iCCardResponse = tradingData.getICCard();
                jsonObject.put("dcData", iCCardResponse.getDCData());
                jsonObject.put("iccPanSeqNum", iCCardResponse.getICCPanSeqNum());
                jsonObject.put("atmCardType", iCCardResponse.getAtmCardType());
            } else {
                // Non-IC trades get the fixed atmCardType "1".
                jsonObject.put("atmCardType", "1");
            }
        } catch (JSONException e) {
            // The error is only logged, and the partly filled object is still returned.
            Log.INSTANCE.error(e, e.getMessage());
        }

        return jsonObject;
    }

    @Override
    public void trading(final HttpRequestCallbackInterface httpRequestCallbackInterface, TradingData tradingData, int requestTag) throws TradeParamInvalidException {
        if (tradingData == null || !"1001055".equals(tradingData.getAppCode())) { // 如果不是智能转账
            return;
        }

        // The JSON built above is not part of this request; only the form fields below are posted.
        RequestParams params = new RequestParams(DataType.FORM);
        params.put("pinFlag", "havePin");                   //是否输入密码
        params.put("md5Content", tradingData.getDes3msg());         //md5Content
        params.put("mac", tradingData.getMac());                      //mac

        TordeRelHttpRequest.request(
                TordeRelApi.SUPER_TRANSFER_TYPE_API, //智能转账对应的api地址
                params,
                httpRequestCallbackInterface,
                requestTag);
    }
}
