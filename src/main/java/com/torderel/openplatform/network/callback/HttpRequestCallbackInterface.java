/*
 * Defines one HTTP request's callbacks: start, end and finish hooks, outcome hooks typed by the
 * response model T, and getModelClazz, which reports that model's class.
 */
package com.torderel.openplatform.network.callback;

public interface HttpRequestCallbackInterface<T> {

    void onRefreshHomepage();

    void onLoginTimeOut(T response);
    /**
     * 成功回调
     */
    void onSuccess(T response);

    /**
     * 失败回调
     */
    void onFailed(T response);

    /**
     * 取消回调
     */
    void onCanceled(String errorMsg);

    /**
     * 异常回调
     */
    void onException(int state, String errorTxt);

    /**
     * Gets the response as raw text, whereas onSuccess and onFailed get a typed T.
     */
    void onReceive(String msg);

    /**
     * 开始请求
     */
    void onStart();
    /**
     * 结束请求
     */
    void onEnd();

    /**
     * 请求结束
     */
    void onFinish();

    /**
     * 获取响应模型类型
     */
    Class getModelClazz();
}
