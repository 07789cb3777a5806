package com.torderel.openplatform.network.callback;

import unnamed.g20;
import unnamed.qc0;
import unnamed.u20;

/**
 * Immutable holder for three handlers. Each one goes through qc0.e with its parameter name before
 * it is stored.
 */
public final class ChooseProductCallback {
    private final g20 onSuccess;
    private final g20 onFailed;
    private final u20 onException;

    public ChooseProductCallback(g20 onSuccess, g20 onFailed, u20 onException) {
        qc0.e(onSuccess, "onSuccess");
        qc0.e(onFailed, "onFailed");
        qc0.e(onException, "onException");
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
        this.onException = onException;
    }

    public final u20 getOnException() {
        return this.onException;
    }

    public final g20 getOnFailed() {
        return this.onFailed;
    }

    public final g20 getOnSuccess() {
        return this.onSuccess;
    }
}
