/*
 * Carries three Kotlin function handlers for the outcome of choosing a product. Two take a
 * UserModel and one takes an integer code and a text. The getters hand back the stored function
 * objects, and callers run them with invoke.
 */
package com.torderel.openplatform.network.callback;

import com.torderel.openplatform.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

/**
 * Immutable holder for three handlers. Each one goes through Intrinsics.checkNotNullParameter with its parameter name before
 * it is stored.
 */
public final class ChooseProductCallback {
    private final Function1<? super UserModel, Unit> onSuccess;
    private final Function1<? super UserModel, Unit> onFailed;
    /**
     * Called with a numeric code and a message, unlike the other two, which get the UserModel.
     */
    private final Function2<? super Integer, ? super String, Unit> onException;

    /**
     * A null argument throws at once, naming the parameter, so an instance never holds a null
     * handler.
     */
    public ChooseProductCallback(Function1<? super UserModel, Unit> onSuccess, Function1<? super UserModel, Unit> onFailed, Function2<? super Integer, ? super String, Unit> onException) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailed, "onFailed");
        Intrinsics.checkNotNullParameter(onException, "onException");
        this.onSuccess = onSuccess;
        this.onFailed = onFailed;
        this.onException = onException;
    }

    public final Function2<? super Integer, ? super String, Unit> getOnException() {
        return this.onException;
    }

    public final Function1<? super UserModel, Unit> getOnFailed() {
        return this.onFailed;
    }

    public final Function1<? super UserModel, Unit> getOnSuccess() {
        return this.onSuccess;
    }
}
