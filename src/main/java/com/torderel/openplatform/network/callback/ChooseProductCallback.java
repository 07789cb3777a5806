package com.torderel.openplatform.network.callback;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Immutable holder for three handlers. Each one goes through Intrinsics.checkNotNullParameter with its parameter name before
 * it is stored.
 */
public final class ChooseProductCallback {
    private final Function1 onSuccess;
    private final Function1 onFailed;
    private final Function2 onException;

    public ChooseProductCallback(Function1 onSuccess, Function1 onFailed, Function2 onException) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailed, "onFailed");
        Intrinsics.checkNotNullParameter(onException, "onException");
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
        this.onException = onException;
    }

    public final Function2 getOnException() {
        return this.onException;
    }

    public final Function1 getOnFailed() {
        return this.onFailed;
    }

    public final Function1 getOnSuccess() {
        return this.onSuccess;
    }
}
