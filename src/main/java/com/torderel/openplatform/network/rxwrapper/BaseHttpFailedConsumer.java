/*
 * Turns an Rx error into one of four callbacks, chosen by the error's type. Each callback does
 * nothing by default, so subclasses override only the ones they need.
 */
package com.torderel.openplatform.network.rxwrapper;

import com.torderel.openplatform.exception.LoginTimeOutException;
import com.torderel.openplatform.exception.RequestFailedException;
import com.torderel.openplatform.exception.RequestNetWorkException;
import com.torderel.openplatform.network.model.BaseResponse;

import io.reactivex.functions.Consumer;

public abstract class BaseHttpFailedConsumer implements Consumer<Throwable> {
    public void onFailed(String errorCode, String errorDesc, BaseResponse orinalResponse) {
    }

    public void onLoginTimeout(BaseResponse orinalResponse) {
    }

    public void onNetWorkException(RequestNetWorkException ex) {
    }

    public void onUnExpectedException(Throwable ex) {
    }

    /**
     * Declared final so a subclass can't change the order in which the error types are tested.
     */
    @Override
    public final void accept(Throwable throwable) {
        if (throwable instanceof RequestFailedException) {
            // This test sits inside the RequestFailedException branch, so it is reached only when
            // the error is also a RequestFailedException. Testing it first keeps a login timeout
            // from being reported through onFailed.
            if (throwable instanceof LoginTimeOutException) {
                onLoginTimeout(((LoginTimeOutException) throwable).getOrinalResponse());
                return;
            }
            RequestFailedException requestFailedException = (RequestFailedException) throwable;
            onFailed(requestFailedException.getErrorCode(), requestFailedException.getErrorDesc(), requestFailedException.getOrinalResponse());
        } else if (throwable instanceof RequestNetWorkException) {
            onNetWorkException((RequestNetWorkException) throwable);
        } else {
            // Any other Throwable lands here.
            onUnExpectedException(throwable);
        }
    }
}
