/*
 * Sends one encrypted will-ASR request and turns its reply into a single AsrCallback outcome,
 * unless aborted is set first. Each attempt makes a fresh AES key, encrypts it for "FaceWillAsr",
 * and keeps the plain key in the callback to decrypt the reply's enMsg. Network-type failures call
 * onRetry and re-enter requestAsr with the same arguments until retryCount reaches maxRetryNum;
 * other failures go to onRequestFailed. A decrypted result of "1" maps to onSuccess, and every
 * other reply shape maps to onFail with a WbFaceInnerError and a tracked event.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.asr;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.common.WbCloudNetSecurityManger;
import com.tencent.cloud.huiyansdkface.facelight.common.WbSecureProviders;
import com.tencent.cloud.huiyansdkface.facelight.common.WeOkHttpProvider;
import com.tencent.cloud.huiyansdkface.facelight.provider.WbFaceInnerError;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.GetWillAsr;
import com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.net.model.result.FaceWillAsrResult;
import com.tencent.cloud.huiyansdkface.wehttp2.BaseCallback;
import com.tencent.cloud.huiyansdkface.wehttp2.WeReq;

import java.io.IOException;
import java.util.Properties;

/**
 * 请求意愿ASR结果，网络错误时按最大次数重试
 */
public class WillAsrRequester {
    private static final String TAG = "b";
    /**
     * Handle of the latest attempt; each retry overwrites it with the new request.
     */
    public WeReq request;
    /**
     * Once true, both callbacks return before logging or reporting, so replies arriving later are
     * dropped; nothing in this class sets it, callers write it directly.
     */
    public boolean aborted;

    /**
     * Bounds retries, not attempts: with maxRetryNum 2 and a network that keeps failing, attempts
     * run at retryCount 0, 1 and 2, then onRequestFailed fires.
     */
    private int maxRetryNum;
    /**
     * Retries already made by this instance; it is passed with each request and picks the tracked
     * event name, and the shown code only increments it.
     */
    private int retryCount;

    public static String getTag() {
        return TAG;
    }

    public WillAsrRequester(int maxRetryNum) {
        this.maxRetryNum = maxRetryNum;
    }

    public final void requestAsr(final Context context, final int port, final String asrContent, final String asrExtra, final AsrCallback asrCallback) {
        // A new key per attempt, so a retry never reuses the failed attempt's key; the plain key
        // stays in this scope for decryption.
        final String aesKey = WbCloudNetSecurityManger.generateAESKey();
        // Read once and captured so the key encryption and the later decryption use the same
        // choice.
        final boolean isUseGm = WbSecureProviders.isUseGm();
        final String encryptedAesKey = WbCloudNetSecurityManger.encryptAESKey(isUseGm, aesKey, "FaceWillAsr");
        request = GetWillAsr.requestExec(WeOkHttpProvider.getWeOkHttp(), aesKey, encryptedAesKey, isUseGm, port, asrContent, asrExtra, retryCount, new BaseCallback() {
            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int code, String message, IOException exception) {
                if (aborted) {
                    return;
                }
                String failMsg = "will asr failed:" + errType + "," + code + "," + message;
                WLogger.d(getTag(), failMsg);
                KycWaSDK kycWaSDK = KycWaSDK.getInstance();
                String event;
                // The first failure is tracked as a network error, later ones as retry errors with
                // the count prefixed, e.g. "retry=1;will asr failed:...".
                if (retryCount == 0) {
                    event = "willservice_asr_network_error";
                } else {
                    event = "willservice_asr_retry_error";
                    failMsg = "retry=" + retryCount + ";" + failMsg;
                }
                kycWaSDK.trackCustomKVEvent(context, event, failMsg, null);
                //网络原因，判断是否需要重试
                if (errType == WeReq.ErrType.NETWORK && retryCount < maxRetryNum) {
                    // The counter is raised before the recursive call so the new attempt sends the
                    // updated count, and the return keeps the final-failure callback from also
                    // firing.
                    retryCount++;
                    asrCallback.onRetry();
                    requestAsr(context, port, asrContent, asrExtra, asrCallback);
                    return;
                }
                // Reached for non-network errors or once retries are used up; it passes the raw
                // error type, code and message rather than a WbFaceInnerError.
                asrCallback.onRequestFailed(errType, code, message);
            }

            @Override
            public void onSuccess(WeReq weReq, Object result) {
                final GetWillAsr.GetFaceWillAsrResponse response = (GetWillAsr.GetFaceWillAsrResponse) result;
                if (aborted) {
                    return;
                }
                WLogger.d(getTag(), "will asr onSuccess!");
                // A missing response is reported as a parse failure with code 51200 and false as
                // the first onFail argument.
                if (response == null) {
                    WLogger.e(getTag(), "will asr response is null!");
                    KycWaSDK.getInstance().trackCustomKVEvent(context, "willservice_asr_server_error", "will asr response is null!", null);
                    asrCallback.onFail(false, WbFaceInnerError.create("WBFaceErrorDomainSeverFailed", "51200", "报文解析异常", "will asr response is null!"));
                    return;
                }
                String enMsg = response.enMsg;
                if (!TextUtils.isEmpty(enMsg)) {
                    WLogger.d(getTag(), "start decry response");
                    FaceWillAsrResult faceWillAsrResult;
                    try {
                        // A decryption exception and a null decrypted object both land in the
                        // catch, giving the caller one 11002 error; the encrypted key is attached
                        // to the tracked event.
                        faceWillAsrResult = WbCloudNetSecurityManger.decry(isUseGm, enMsg, FaceWillAsrResult.class, aesKey);
                        if (faceWillAsrResult == null) throw new IllegalStateException("decry result is null");
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = "decry WillAsr result failed!" + e.toString();
                        WLogger.w(getTag(), message);
                        Properties properties = new Properties();
                        properties.setProperty("enKey", encryptedAesKey);
                        KycWaSDK.getInstance().trackCustomKVEvent(context, "faceservice_data_serialize_decry_fail", message, properties);
                        asrCallback.onFail(false, WbFaceInnerError.create("WBFaceErrorDomainSeverFailed", "11002", "报文解析异常", message));
                        return;
                    }
                    WLogger.d(getTag(), faceWillAsrResult.toString());
                    String asrResult = faceWillAsrResult.result;
                    // Three outcomes from the result field: empty gives onFail(false) with the
                    // server's code and msg, "1" is success, any other value gives onFail(true).
                    if (TextUtils.isEmpty(asrResult)) {
                        String nullResultMsg = "WILL ASR failed:asrResult is null!" + faceWillAsrResult.code + ";" + faceWillAsrResult.msg + ";" + faceWillAsrResult.asrRetryNum + ";" + faceWillAsrResult.requestId;
                        WLogger.w(getTag(), nullResultMsg + ";" + faceWillAsrResult.answer);
                        KycWaSDK.getInstance().trackCustomKVEvent(context, "willservice_asr_server_error", nullResultMsg, null);
                        asrCallback.onFail(false, WbFaceInnerError.create("WBFaceErrorDomainSeverFailed", faceWillAsrResult.code, faceWillAsrResult.msg, nullResultMsg));
                    } else if ("1".equals(asrResult)) {
                        //成功
                        KycWaSDK.getInstance().trackCustomKVEvent(context, "willservice_asr_success", null, null);
                        asrCallback.onSuccess();
                    } else {
                        // The result value and requestId go into the error detail; answer is only
                        // logged, not tracked.
                        String failMsg = "WILL ASR failed:" + faceWillAsrResult.code + ";" + faceWillAsrResult.msg + ";" + faceWillAsrResult.asrRetryNum + ";" + asrResult + ";" + faceWillAsrResult.requestId;
                        WLogger.w(getTag(), failMsg + ";" + faceWillAsrResult.answer);
                        KycWaSDK.getInstance().trackCustomKVEvent(context, "willservice_asr_server_error", failMsg, null);
                        asrCallback.onFail(true, WbFaceInnerError.create("WBFaceErrorDomainSeverFailed", faceWillAsrResult.code, faceWillAsrResult.msg, failMsg));
                    }
                } else {
                    // No encrypted payload: the outer response code and msg go into the detail
                    // while the error itself carries 51200.
                    String errEnMsg = "will asr enMsg is null!" + response.code + "," + response.msg;
                    WLogger.w(getTag(), errEnMsg);
                    KycWaSDK.getInstance().trackCustomKVEvent(context, "willservice_asr_server_error", errEnMsg, null);
                    asrCallback.onFail(false, WbFaceInnerError.create("WBFaceErrorDomainSeverFailed", "51200", "报文解析异常", errEnMsg));
                }
            }
        });
    }
}
