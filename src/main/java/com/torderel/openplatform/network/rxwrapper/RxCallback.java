/*
 * Bridges the callback-based HTTP client to an RxJava Observer: a success becomes one onNext
 * followed by onComplete, and each failure becomes one onError carrying a typed exception. The
 * callback is also the Disposable given to the observer. Disposing only sets a flag, so a later
 * outcome ends in a bare onComplete with no value or error.
 */
package com.torderel.openplatform.network.rxwrapper;

import android.text.TextUtils;

import com.torderel.openplatform.exception.LoginTimeOutException;
import com.torderel.openplatform.exception.RequestFailedException;
import com.torderel.openplatform.exception.RequestNetWorkException;
import com.torderel.openplatform.exception.RequestTimeOutException;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;
import com.torderel.openplatform.network.model.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RxCallback<T> extends BaseHttpRequestCallback<BaseResponse> implements Disposable {
    /**
     * Set once by dispose and never cleared. It does not stop the request already in flight; it
     * only changes how the request's outcome is delivered.
     */
    private boolean isDisposable;
    private boolean isUseResultCode;
    private Class<T> mClazz;
    private Observer mmObserver;

    public RxCallback(Observer observer, boolean useResultCode, Class<T> clazz) {
        this.mmObserver = observer;
        this.isUseResultCode = useResultCode;
        this.mClazz = clazz;
    }

    @Override
    public void dispose() {
        this.isDisposable = true;
    }

    @Override
    public Class getModelClazz() {
        return this.mClazz;
    }

    @Override
    public boolean isDisposed() {
        return this.isDisposable;
    }

    @Override
    public void onException(int statusCode, String errorDesc) {
        if (isDisposed()) {
            this.mmObserver.onComplete();
        } else if (ERROR_RESPONSE_TIMEOUT == statusCode) {
            this.mmObserver.onError(new RequestTimeOutException(statusCode, errorDesc));
        } else {
            this.mmObserver.onError(new RequestNetWorkException(statusCode, errorDesc));
        }
    }

    @Override
    public void onReceive(String bodyStr) {
        super.onReceive(bodyStr);
    }

    @Override
    public void onFailed(BaseResponse response) {
        if (isDisposed()) {
            this.mmObserver.onComplete();
            return;
        }
        // When isUseResultCode is false, the failure code lives in status, so it is copied into
        // resultCode, and an empty errorDesc is filled from remark. For example, a status X with
        // an empty error description and remark R gives resultCode X and errorDesc R.
        if (!this.isUseResultCode) {
            response.setResultCode(response.getStatus());
            String errorDesc = response.getErrorDesc();
            if (TextUtils.isEmpty(errorDesc)) {
                errorDesc = response.getRemark();
            }
            response.setErrorDesc(errorDesc);
        }
        this.mmObserver.onError(new RequestFailedException(response.getResultCode(), response));
    }

    @Override
    public void onLoginTimeOut(BaseResponse response) {
        if (isDisposed()) {
            this.mmObserver.onComplete();
        } else {
            this.mmObserver.onError(new LoginTimeOutException(response));
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (isDisposed()) {
            this.mmObserver.onComplete();
            return;
        }
        // onComplete follows straight after the single value, so each request emits at most one
        // item.
        this.mmObserver.onNext(response);
        this.mmObserver.onComplete();
    }
}
