/*
 * Builds and sends a balance-query trade for records whose appCode is 1001001. The registry uses
 * checkServiceTrading to pick this service. getJsonObj gathers the card, PIN, device and location
 * fields into JSON. trading posts the already-prepared des3msg and mac as a form to the balance
 * query address. All three methods apply the same appCode test and do nothing for other records,
 * so this service can sit in a shared list beside others.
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

public class QueryBalanceService implements IServiceTrading {

    @Override
    public boolean checkServiceTrading(TradingData tradingData) {
        return tradingData != null && TextUtils.equals(tradingData.getAppCode(), "1001001");
    }

    @Override
    public JSONObject getJsonObj(TradingData tradingData) {
        // Returning null rather than an empty object lets the factory's getJsonObj move on to the
        // next registered service.
        if (tradingData == null || !"1001001".equals(tradingData.getAppCode())) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("track", tradingData.getTrack());
            jsonObject.put("pin", tradingData.getPin());
            // Device info must be present, because a null here throws NullPointerException, which
            // the JSONException catch below does not handle.
            jsonObject.put("boxId", tradingData.getDeviceInfo().getDevUDID());
            jsonObject.put("tradeType", tradingData.getTradeType());
            jsonObject.put("trackBatchNo", tradingData.getTrackBatchNo());
            jsonObject.put("pinBatchNo", tradingData.getPinBatchNo());
            jsonObject.put("orderSerialRandom", tradingData.getOrderSerial());
            jsonObject.put("payCardNum", tradingData.getCardNo());
            jsonObject.put("appCode", tradingData.getAppCode());
            jsonObject.put("publicIndexNo", tradingData.getPublicIndexNo());
            //IC卡交易
            if (tradingData.isICCardTrading()) {
                // IC card trades add the chip data, PAN sequence number and card type from the
                // ICCard, so getICCard must be non-null whenever isICCardTrading is true.
                ICCard iCCardResponse = tradingData.getICCard();
                jsonObject.put("dcData", iCCardResponse.getDCData());
                jsonObject.put("iccPanSeqNum", iCCardResponse.getICCPanSeqNum());
                jsonObject.put("atmCardType", iCCardResponse.getAtmCardType());
            } else {
                // Non-IC trades send a fixed atmCardType of "1" instead of a chip-supplied value.
                jsonObject.put("atmCardType", "1");
            }

            // 经纬度
            jsonObject.put("latitude", tradingData.getLatitude());
            jsonObject.put("longitude", tradingData.getLongitude());
            jsonObject.put("userId", tradingData.getUserID());
            jsonObject.put("randomNum", tradingData.getRandomNum());
        } catch (JSONException e) {
            // A failed put is only logged, and the object built up to that point is still
            // returned, so later keys may be missing.
            Log.INSTANCE.error(e, e.getMessage());
        }

        return jsonObject;
    }

    @Override
    public void trading(final HttpRequestCallbackInterface httpRequestCallbackInterface, TradingData tradingData, int requestTag) throws TradeParamInvalidException {

        if (tradingData == null || !"1001001".equals(tradingData.getAppCode())) { // 如果不是余额查询
            return;
        }

        // Only the pre-encrypted message and its mac are posted in this form; the JSON from
        // getJsonObj is not part of this request.
        RequestParams params = new RequestParams(DataType.FORM);
        params.put("pinFlag", "havePin");                         //是否输入密码
        params.put("md5Content", tradingData.getDes3msg());     //md5Content
        params.put("mac", tradingData.getMac());                  //mac

        TordeRelHttpRequest.request(
                TordeRelApi.BALANCE_QUERY_API,
                params,
                httpRequestCallbackInterface,
                requestTag);
    }
}
