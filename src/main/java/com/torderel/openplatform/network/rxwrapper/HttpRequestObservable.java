/*
 * Runs one API request for each subscription and emits the response parsed as the given
 * BaseResponse subclass, then completes. The method, params, class and timeout are fixed at
 * construction. schema and apiPrefix are public and can be changed before subscribing.
 */
package com.torderel.openplatform.network.rxwrapper;

import com.torderel.openplatform.network.TordeRelHttpRequest;
import com.torderel.openplatform.network.model.BaseResponse;
import com.torderel.openplatform.network.okhttp.DataType;
import com.torderel.openplatform.network.okhttp.RequestParams;

import io.reactivex.Observer;
import io.reactivex.Observable;

public class HttpRequestObservable<T extends BaseResponse> extends Observable<T> {
    public String apiPrefix;
    private String mMethod;
    private RequestParams mParams;
    private Class<T> mResultClazz;
    private int mTimeout;
    public String schema;

    public HttpRequestObservable(Class<T> clazz, String method, RequestParams requestParams, int timeout, String schema, String apiPrefix) {
        this.mMethod = method;
        this.mParams = requestParams;
        this.mTimeout = timeout;
        this.mResultClazz = clazz;
        this.schema = schema;
        this.apiPrefix = apiPrefix;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        RequestParams requestParams = this.mParams;
        boolean useResultCode = false;
        // Only URL_JSON requests keep the response's own result code on failure. With other data
        // types, or with null params, RxCallback copies the status into it.
        if (requestParams != null && requestParams.getDataType() == DataType.URL_JSON) {
            useResultCode = true;
        }
        RxCallback<T> callback = new RxCallback<>(observer, useResultCode, this.mResultClazz);
        // onSubscribe comes before the request is started, so the observer holds the Disposable
        // before any result can arrive.
        observer.onSubscribe(callback);
        TordeRelHttpRequest.request(this.mMethod, this.mParams, callback, this.mTimeout, false, this.schema, this.apiPrefix);
    }
}
