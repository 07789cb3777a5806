/*
 * Declares the payment presenter requests and the view callbacks that answer them: settlement info
 * for an SDK trade, whether the city supports NFC touch payment, NFC no-password and signing info,
 * and limit amounts for normal, SDK and NFC touch payment. The three limit requests take different
 * inputs but share one view failure callback, showLimitCheckFailed, and the view offers two
 * success forms for limits.
 */
package com.torderel.minicashbox.mvp.contract.pay;

import com.torderel.minicashbox.http.model.CheckAmount;
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoResponse;
import com.torderel.minicashbox.model.PaySettle;
import com.torderel.minicashbox.mvp.base.IPresenter;
import com.torderel.minicashbox.mvp.base.IView;
import com.torderel.openplatform.model.TradingData;

public interface PayContract {

    interface Presenter extends IPresenter {
        void requestSettleInfoForSdkPayType(TradingData tradingData);

        void requestCityIsSupportNfcTouch();

        void requestNfcNoPasswordAndSignInfo();

        void requestNormalPayLimitAmount(String merchantCode, String terminalCode, String payType, String bankCardNoCheck);

        void requestSdkPayLimitAmount(String merchantCode, String terminalCode, TradingData tradingData, String payType);

        void requestNfcTouchPayLimitAmount(String merchantCode, String terminalCode, String memberId, String payChannel);
    }

    interface View extends IView {
        void showRequestSettleInfo(PaySettle payModel);

        void showRequestSettleInfoFailed(String errorCode, String errorDesc);

        /**
         * Both city codes are passed alongside the flag, so the view can show or compare them.
         */
        void showCityIsSupportNfcTouchResult(boolean isSupportNfc, String supportCityCode, String localCityCode);

        void showNfcNoPasswordAndSignInfo(NfcNoPasswordAndSignInfoResponse response);

        void showNfcNoPasswordAndSignInfoFailed(String errorCode, String errorDesc);

        void showLimitCheckFailed(String code, String desc);

        void showLimitCheckAmount(CheckAmount limitModel);

        void showLimitAmountAvailable(String amount, String channelCode);
    }
}
