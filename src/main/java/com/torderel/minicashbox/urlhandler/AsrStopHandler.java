/*
 * Ends speech recognition for the stopASR call and returns the recognized text to the page. The
 * source activity's application is passed to the recognition helper together with a stop callback,
 * and the text that callback delivers is wrapped as asrResult in the reply. An exception thrown by
 * the stop call is reported as the not-started error with code -2.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Activity;
import android.app.Application;

import com.torderel.iboxpaywebview.AsrUtils;
import com.torderel.iboxpaywebview.asr.StreamAsrHandler;

import org.json.JSONException;
import org.json.JSONObject;

import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.UriHandler;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 停止语音识别接口实现类
 * 对应JS接口: stopASR
 */
public final class AsrStopHandler extends UriHandler {

    public static final Companion Companion = new Companion(null);

    // JS接口方法名
    public static final String JS_METHOD_NAME = "stopASR";

    // 错误码
    public static final String ERROR_CODE_NOT_START = "-2";

    // 错误信息
    public static final String ERROR_MSG_NOT_START = "未开始录音";

    private final Application application;

    public AsrStopHandler(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * 获取 Application
     */
    public final Application getApplication() {
        return application;
    }

    /**
     * 接收JS调用请求
     *
     * @param uri    JS请求参数构建器
     * @param result JS回调对象，用于返回结果给前端
     */
    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {
        // Without a source activity the call returns at once and no reply is sent.
        Activity activity = uri != null ? uri.getSourceActivity() : null;
        if (activity == null) {
            return;
        }

        try {
            // 停止语音识别并获取结果
            AsrUtils.safeStop(activity.getApplication(), new StreamAsrHandler.StopCallback() {
                @Override
                public void onResult(String text) {
                    // 成功回调，构建返回结果并通过result返回给前端
                    JSONObject resultObj = new JSONObject();
                    try {
                        // For example, the text hello produces {"asrResult":"hello"}. A JSON error
                        // here is rethrown as an unchecked exception.
                        resultObj.put("asrResult", text);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    if (result != null) {
                        result.onSuccess(resultObj);
                    }
                }
            });
        } catch (Exception e) {
            // 未开始录音，返回错误
            if (result != null) {
                // Any exception from the stop call, whatever its cause, is mapped to this single
                // error, and a null callback gets nothing.
                result.onFailed(new RequestError(ERROR_CODE_NOT_START, ERROR_MSG_NOT_START), null, null);
            }
        }
    }

    /**
     * 获取Handler模块名称
     *
     * @return JS接口方法名（如："stopASR"）
     */
    @Override
    public String initModuleName() {
        return JS_METHOD_NAME;
    }

    /**
     * Handler响应后的清理工作
     */
    @Override
    public void onResponsed() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
