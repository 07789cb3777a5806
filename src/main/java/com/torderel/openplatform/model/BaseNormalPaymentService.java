/*
 * Builds the JSON parameters for a normal card payment from TradingData, and leaves
 * checkServiceTrading and trading to subclasses. getJsonObj returns null for null data or for a
 * pay source that TradingData.isNormalTrading rejects. When device info is missing, it stops the
 * cash box and then throws. Otherwise it copies trade, card, location and app fields, IC card
 * data, and optional insurance, fee-rate and terminal serial fields. The serial comes from the
 * current box in CashBoxContext, and its MAC comes from getTusnMac.
 */
package com.torderel.openplatform.model;

import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.protocol.DeviceInfoResponse;
import com.torderel.openplatform.box.protocol.response.TusnMacResponse;
import com.torderel.openplatform.exception.TradeParamInvalidException;
import com.torderel.openplatform.exception.TradeParamsIsNullException;
import com.torderel.openplatform.iccard.ICCard;
import com.torderel.openplatform.util.Constants;
import com.torderel.openplatform.util.Util;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNormalPaymentService implements IServiceTrading {

    private static final String INSURANCE_SERVER_TYPE = "serveType"; // 保险类型
    private static final String INSURANCE_PREMIUM = "premium"; // 保险保费

    @Override
    public JSONObject getJsonObj(TradingData tradingData) throws TradeParamInvalidException {
        if(tradingData == null){
            return null;
        }
        String paySource = tradingData.getTradePayFromSource();
        // Only the pay source is checked here, not the app code, so a rejected source gets null
        // and never a partly filled object.
        if (!TradingData.isNormalTrading(paySource)) {
            return null;
        }

        JSONObject paymentParams = new JSONObject();
        try {
            paymentParams.put("imageUrl", tradingData.getImgUrl());

            DeviceInfoResponse devInfo = tradingData.getDeviceInfo();
            // Missing device info is sent to the crash reporter, and the cash box context exits
            // before the throw.
            if(devInfo == null){
                CrashReport.postCatchedException(new IllegalArgumentException("devicInfo is null when trading"));
                CashBoxContext.getsInstance().exit();
                throw new TradeParamsIsNullException("deviceId");
            }

            paymentParams.put("deviceId", devInfo.getDevUDID());

            paymentParams.put("cardNo", tradingData.getCardNo());
            paymentParams.put("track", tradingData.getTrack());

            // pin, outTradeNo and serviceMode are added only when Util.checkString accepts them;
            // other fields are put as they come, and a null object value removes its key.
            if (Util.checkString(tradingData.getPin())) {
                paymentParams.put("pin", tradingData.getPin());
            }
            paymentParams.put("orderNo", tradingData.getOrderNo());
            paymentParams.put("paymentMethod", tradingData.getPaymentMethod());
            paymentParams.put("amount", tradingData.getAmount());
            paymentParams.put("tradeType", tradingData.getTradeType());
            paymentParams.put("randomNum", tradingData.getRandomNum());
            paymentParams.put("trackBatchNo", tradingData.getTrackBatchNo());
            paymentParams.put("pinBatchNo", tradingData.getPinBatchNo());
            paymentParams.put("publicIndexNo", tradingData.getPublicIndexNo());
            paymentParams.put("longitude", tradingData.getLongitude());
            paymentParams.put("latitude", tradingData.getLatitude());
            paymentParams.put("clientType", Constants.CLIENT_TYPE);
            paymentParams.put("appCode", tradingData.getAppCode());
            paymentParams.put("settleType", tradingData.getSettlementType());
            paymentParams.put("isiwf", tradingData.getIsWechatLife());

            if (Util.checkString(tradingData.getParterOrderNo())) {
                paymentParams.put("outTradeNo", tradingData.getParterOrderNo());
            }
            if (Util.checkString(tradingData.getAdditionalTradingParams("serviceMode"))) {
                paymentParams.put("serviceMode", tradingData.getAdditionalTradingParams("serviceMode"));
            }

            if (tradingData.isICCardTrading()) {
                ICCard iccard = tradingData.getICCard();
                // For mIcCardType 1 the ICCard's own type is overwritten before it is read: NFC
                // with no image URL gives "5", NFC with one gives "6", and any other IC source
                // gives "3". Other mIcCardType values keep the type the card already holds.
                if (1 == tradingData.mIcCardType) {
                    if (TextUtils.equals("TRADE_PAY_FROM_IC_CARD_NFC", paySource)) {
                        if(TextUtils.isEmpty(tradingData.getImgUrl())){
                            iccard.setAtmCardType(String.valueOf(5));
                        } else {
                            iccard.setAtmCardType(String.valueOf(6));
                        }
                    } else {
                        iccard.setAtmCardType(String.valueOf(3));
                    }
                }

                paymentParams.put("dcData", iccard.getDCData());
                paymentParams.put("iccPanSeqNum", iccard.getICCPanSeqNum());
                paymentParams.put("atmCardType", iccard.getAtmCardType());
            } else {
                paymentParams.put("atmCardType", "1");
            }

            //  保险业务
            double premium = tradingData.getInsuranceMoney();
            // A premium of 0 or less sends neither insurance key, while 12.5 sends the server type
            // and 12.5.
            if (premium > 0) {
                paymentParams.put(INSURANCE_SERVER_TYPE, tradingData.getInsuranceServerType());
                paymentParams.put(INSURANCE_PREMIUM, premium);
            }

            // 如果设置了手续费类型则添加如下代码
            String feeRateType = tradingData.getFeeRateType();
            if (!TextUtils.isEmpty(feeRateType)) {
                paymentParams.put("feeRateType", feeRateType);
            }
            String tusn = CashBoxContext.getsInstance().getCurrentBox().getTusn();

            String tusnMac = BaseNormalPaymentService.getTusnMac(tradingData);
            Log.INSTANCE.debug("从交易数据 tradingData 获取的 tusnMac : " + tusnMac);
            // tusn and tusnMac are sent as a pair, only when both are non-empty, so a missing MAC
            // response drops the serial too.
            if (!TextUtils.isEmpty(tusnMac) && !TextUtils.isEmpty(tusn)) {
                paymentParams.put("tusn", tusn);
                paymentParams.put("tusnMac", tusnMac);
            }
        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }

        return paymentParams;
    }

    /**
     * Returns "" when no tusnMacResponse is set, and otherwise the result of takeStartValue.
     */
    private static String getTusnMac(TradingData tradingData) {
        String tusnMac = "";
        TusnMacResponse tusnMacResponse = tradingData.tusnMacResponse;
        if (tusnMacResponse != null) {
            tusnMac = tusnMacResponse.takeStartValue();
        }
        return tusnMac;
    }


}
