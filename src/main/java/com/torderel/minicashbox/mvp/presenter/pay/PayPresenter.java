/*
 * Sends the pay screen's network requests and passes each outcome to the bound view. These cover
 * whether the current city supports NFC touch, NFC no-password and sign info, amount-limit checks
 * for normal, NFC-touch and SDK payments, and settlement info for SDK payments. Every request goes
 * through TordeRelHttpRequest.request with the argument 36000, the flag false, and the pay URL
 * schema and prefix constants. Three callbacks are fields reused by every call, while the
 * city-support callback is built anew per call. Each callback calls checkViewNotNull(mView) first
 * and touches the view only when it passes.
 */
package com.torderel.minicashbox.mvp.presenter.pay;

import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.minicashbox.http.AbstractCheckAmountCallback;
import com.torderel.minicashbox.http.BaseSwipePayCallback;
import com.torderel.minicashbox.http.model.CheckAmount;
import com.torderel.minicashbox.http.model.NfcNoPasswordAndSignInfoResponse;
import com.torderel.minicashbox.http.model.SettleResponse;
import com.torderel.minicashbox.model.PaySettle;
import com.torderel.minicashbox.mvp.base.BasePresenter;
import com.torderel.minicashbox.mvp.contract.pay.PayContract;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.ClientLocation;
import com.torderel.openplatform.model.TradingData;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.callback.HttpRequestCallbackInterface;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.Constants;

public class PayPresenter extends BasePresenter implements PayContract.Presenter {
    /**
     * Typed as PayContract.View so the callbacks can call the pay-specific show methods.
     */
    private PayContract.View mView;

    public PayPresenter(PayContract.View view) {
        super(view);
        this.mView = view;
    }

    /**
     * Handles settlement-info replies for SDK payments. It has three outcomes: an exception, a
     * settlement result, or a failed server response.
     */
    private BaseSwipePayCallback mRequestSettleInfoSdkCallback = new BaseSwipePayCallback() {
        @Override
        public void onException(int code, String error) {
            super.onException(code, error);
            if (checkViewNotNull(mView)) {
                // String.valueOf turns a numeric code such as 500 into "500". This lets exceptions
                // share the failure method that server failures use with their string codes.
                mView.showRequestSettleInfoFailed(String.valueOf(code), error);
            }
        }

        @Override
        public void onFinish(PaySettle settleInfo) {
            // Logs the settlement as JSON before the view check, so it is logged even when the
            // view check fails.
            Log.INSTANCE.info(GsonUtils.toJson(settleInfo));
            if (checkViewNotNull(mView)) {
                mView.showRequestSettleInfo(settleInfo);
            }
        }

        @Override
        public void onFailed(SettleResponse settleInfo) {
            super.onFailed(settleInfo);
            if (checkViewNotNull(mView)) {
                // Error code and description come from the failed response itself, so settleInfo
                // must not be null here.
                String errorCode = settleInfo.getErrorCode();
                String errorDesc = settleInfo.getErrorDesc();
                mView.showRequestSettleInfoFailed(errorCode, errorDesc);
            }
        }
    };

    /**
     * Shared by the normal, NFC-touch and SDK limit checks, so its results do not show which of
     * them answered. hideProgress does nothing here.
     */
    private AbstractCheckAmountCallback mPayLimitAmountCallBack = new AbstractCheckAmountCallback() {
        @Override
        public void hideProgress() {
            // do nothing
        }

        @Override
        public void checkAmount(CheckAmount data) {
            if (checkViewNotNull(mView)) {
                mView.showLimitCheckAmount(data);
            }
        }

        @Override
        public void checkFailed(String errorCode, String errorMsg) {
            if (checkViewNotNull(mView)) {
                mView.showLimitCheckFailed(errorCode, errorMsg);
            }
        }

        @Override
        public void amountAvailable(String amount, String settleType) {
            if (checkViewNotNull(mView)) {
                // Forwards the amount and settle type exactly as the callback receives them.
                mView.showLimitAmountAvailable(amount, settleType);
            }
        }
    };


    /**
     * Reused by each call to requestNfcNoPasswordAndSignInfo. Success passes the whole response,
     * and failure passes only its error code and description.
     */
    private HttpRequestCallbackInterface mNfcInfoCallBack = new BaseHttpRequestCallback<NfcNoPasswordAndSignInfoResponse>() {
        @Override
        public void onSuccess(NfcNoPasswordAndSignInfoResponse data) {
            super.onSuccess(data);
            if (checkViewNotNull(mView)) {
                mView.showNfcNoPasswordAndSignInfo(data);
            }
        }

        @Override
        public void onFailed(NfcNoPasswordAndSignInfoResponse data) {
            super.onFailed(data);
            if (checkViewNotNull(mView)) {
                mView.showNfcNoPasswordAndSignInfoFailed(data.getErrorCode(), data.getErrorDesc());
            }
        }
    };

    /**
     * 创建交易限额请求参数
     *
     * @param loan                  交易金额
     * @param settleType            结算类型
     * @param dfuVersion            当期使用固件版本
     * @param deviceId              当期使用的设备ID
     * @param nfcUnionPosOtherTouch 交易来源，普通交易为"1"，NFC触碰交易为"2"
     * @return 请求参数
     */
    private RequestParams createPayLimitAmountParams(String loan, String settleType, String dfuVersion, String deviceId, String nfcUnionPosOtherTouch) {
        // Reads the province, city and district from the shared CashBoxContext at call time. A
        // null mClientLocation would throw NullPointerException before any request is sent.
        ClientLocation clientLocation = CashBoxContext.getsInstance().mClientLocation;

        // The same key set is used for both card limit checks; only "source" differs between them.
        RequestParams requestParams = new RequestParams(DataType.URL_JSON);
        requestParams.put("amount", loan);
        requestParams.put("settleType", settleType);
        requestParams.put("provName", clientLocation.getProvince());
        requestParams.put("cityName", clientLocation.getCity());
        requestParams.put("areaName", clientLocation.getDistrict());
        requestParams.put("dfuVersion", dfuVersion);
        requestParams.put("deviceId", deviceId);
        requestParams.put("source", nfcUnionPosOtherTouch);

        return requestParams;
    }

    @Override
    public void requestCityIsSupportNfcTouch() {

        // Same location precondition as createPayLimitAmountParams: mClientLocation must be set.
        ClientLocation clientLocation = CashBoxContext.getsInstance().mClientLocation;
        RequestParams requestParams = new RequestParams(DataType.URL_JSON);
        requestParams.put("provName", clientLocation.getProvince());
        requestParams.put("cityName", clientLocation.getCity());
        requestParams.put("areaName", clientLocation.getDistrict());

        // A new callback per call. Success reports true with an empty code and description, and
        // failure reports false with the response's code and description.
        HttpRequestCallbackInterface callback = new BaseHttpRequestCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                super.onSuccess(data);
                if (checkViewNotNull(mView)) {
                    mView.showCityIsSupportNfcTouchResult(true, "", "");
                }
            }

            @Override
            public void onFailed(BaseResponse data) {
                super.onFailed(data);
                if (checkViewNotNull(mView)) {
                    mView.showCityIsSupportNfcTouchResult(false, data.getErrorCode(), data.getErrorDesc());
                }
            }
        };

        String url = "device/v1/isSupport2no.json";
        TordeRelHttpRequest.request(url, requestParams, callback, 36000, false,
                Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);
    }

    @Override
    public void requestNfcNoPasswordAndSignInfo() {

        String url = "device/v1/getNoPdAndSignInfo.json";
        // Sent with no parameters.
        RequestParams requestParams = new RequestParams(DataType.URL_JSON);

        TordeRelHttpRequest.request(url, requestParams, mNfcInfoCallBack, 36000, false,
                Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);

    }

    @Override
    public void requestNfcTouchPayLimitAmount(String loan, String settleType, String dfuVersion, String deviceId) {
        // Same endpoint as requestNormalPayLimitAmount, but with source "2" instead of "1"; the
        // result goes to the shared limit callback.
        TordeRelHttpRequest.request("payment/card/v1/checkAmount.json", createPayLimitAmountParams(loan, settleType, dfuVersion, deviceId, "2"),
                mPayLimitAmountCallBack, 36000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);
    }

    @Override
    public void requestNormalPayLimitAmount(String loan, String settleType, String dfuVersion, String deviceId) {
        TordeRelHttpRequest.request("payment/card/v1/checkAmount.json", createPayLimitAmountParams(loan, settleType, dfuVersion, deviceId, "1"),
                mPayLimitAmountCallBack, 36000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);

    }

    @Override
    public void requestSdkPayLimitAmount(String loan, String settleType, TradingData tradingData, String deviceId) {

        // Unlike the card checks, this sends no location or firmware version. It identifies the
        // order by the app code and the partner order number from tradingData, which must not be
        // null.
        String url = "payment/sdk/v1/checkAmount.json";
        RequestParams requestParams = new RequestParams(DataType.URL_JSON);
        requestParams.put("amount", loan);
        requestParams.put("settleType", settleType);
        requestParams.put("appCode", tradingData.getAppCode());
        requestParams.put("outTradeNo", tradingData.getParterOrderNo());
        requestParams.put("deviceId", deviceId);
        TordeRelHttpRequest.request(url, requestParams, mPayLimitAmountCallBack, 36000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);

    }

    @Override
    public void requestSettleInfoForSdkPayType(TradingData tradingData) {
        String url = "payment/sdk/v1/getSettleInfo.json";
        RequestParams requestParams = new RequestParams(DataType.URL_JSON);
        // serviceType is always "1". appCode is added only when it is non-empty, so a null or ""
        // app code is left out rather than sent blank.
        requestParams.put("serviceType", "1");
        String appCode = tradingData.getAppCode();
        if (!TextUtils.isEmpty(appCode)) {
            requestParams.put("appCode", appCode);
        }
        TordeRelHttpRequest.request(url, requestParams, mRequestSettleInfoSdkCallback, 36000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);
    }
}
