package com.torderel.minicashbox.business.s0trading;

import com.torderel.minicashbox.bean.CheckResult;
import com.torderel.minicashbox.rx.RxBus;
import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;
import com.torderel.openplatform.util.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The risk check of one card order: the swipe screen asks the server while the card is read, and
 * the signature screen waits for the answer before paying (photo of the card, four-element
 * verification, or straight on). One interceptor per order number, until it is disposed.
 */
public final class LimitIntercept {

    private static final String CHECK_RISK_METHOD = "payment/card/v1/checkRisk.json";
    private static final Map<String, LimitIntercept> INTERCEPTERS = new HashMap<>();

    /** Told once the answer is known; waiting() first when it is still on its way. */
    public interface CheckResultInterface {
        void waiting();

        void checkResult(CheckResult result);
    }

    /** Posted on RxBus when the cardholder leaves the card-photo step. */
    public static class RiskCanceledResult implements RxBus.BusInterface {
        public byte[] bankCardBytes;
        public File catchedPreviewFile;
        public String amount;
        public String cardNo;
        public String orderNo;
        public String source;
        public String settleType;
    }

    /** The server's answer: whether the order needs a check, and which (CheckResult.TYPE_*). */
    public static class CheckRiskResponse extends BaseResponse {
        public boolean needCheck;
        public int checkType;
    }

    private final String orderNo;
    private boolean done;
    private CheckResult result;
    private CheckResultInterface pending;

    private LimitIntercept(String orderNo) {
        this.orderNo = orderNo;
    }

    public static synchronized LimitIntercept getLimitIntercepter(String orderNo) {
        String key = orderNo == null ? "" : orderNo;
        LimitIntercept intercepter = INTERCEPTERS.get(key);
        if (intercepter == null) {
            intercepter = new LimitIntercept(key);
            INTERCEPTERS.put(key, intercepter);
        }
        return intercepter;
    }

    public void requestCheck(String amount, String deviceSn, String longitude, String latitude, String udid,
                             String bankCardNo, String track, final String settleType) {
        RequestParams params = new RequestParams(DataType.URL_JSON);
        params.put("orderNo", orderNo);
        params.put("amount", amount);
        params.put("deviceSn", deviceSn);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("udid", udid);
        params.put("bankCardNo", bankCardNo);
        params.put("track", track);
        params.put("settleType", settleType);
        TordeRelHttpRequest.request(CHECK_RISK_METHOD, params, new BaseHttpRequestCallback<CheckRiskResponse>() {
            @Override
            public void onSuccess(CheckRiskResponse response) {
                CheckResult checkResult = new CheckResult();
                checkResult.needCheck = response != null && response.needCheck;
                checkResult.checkType = response == null ? 0 : response.checkType;
                checkResult.settleType = settleType;
                finish(checkResult);
            }

            @Override
            public void onFailed(CheckRiskResponse response) {
                finish(null);
            }

            @Override
            public void onException(int code, String msg) {
                finish(null);
            }
        }, 36000, false, Constants.CASHBOX_PAY_URL_SCHEMA, Constants.CASHBOX_PAY_URL_API_PREFIX);
    }

    /** No check for this order: whoever waits goes straight on. */
    public void cancelCheck() {
        finish(null);
    }

    public synchronized void getCheckResult(CheckResultInterface callback) {
        if (done) {
            callback.checkResult(result);
        } else {
            pending = callback;
            callback.waiting();
        }
    }

    public void dispose() {
        synchronized (LimitIntercept.class) {
            INTERCEPTERS.remove(orderNo);
        }
        synchronized (this) {
            pending = null;
        }
    }

    private void finish(CheckResult checkResult) {
        CheckResultInterface callback;
        synchronized (this) {
            done = true;
            result = checkResult;
            callback = pending;
            pending = null;
        }
        if (callback != null) {
            callback.checkResult(checkResult);
        }
    }
}
