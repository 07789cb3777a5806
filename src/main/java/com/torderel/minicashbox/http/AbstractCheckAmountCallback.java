/*
 * Base for the amount-limit check request: it binds the response body to CheckAmount and logs each
 * raw response string after the parent has handled it. It then routes the outcomes into four
 * abstract hooks: a success goes to checkAmount, the end of the request to hideProgress, and a
 * failed result to one of two hooks chosen by its error code.
 */
package com.torderel.minicashbox.http;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.http.model.CheckAmount;
import com.torderel.openplatform.network.callback.BaseHttpRequestCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * @描述 检查限额和可用额度
 **/
public abstract class AbstractCheckAmountCallback extends BaseHttpRequestCallback<CheckAmount> {

    @Override
    public Class<?> getModelClazz() {
        return CheckAmount.class;
    }

    @Override
    public void onFinish() {
        hideProgress();
    }

    @Override
    public void onReceive(String string) {
        super.onReceive(string);
        Log.INSTANCE.info(string);
    }

    @Override
    public void onFailed(CheckAmount checkAmount) {
        String errorCode = checkAmount.getErrorCode();
        String errorDesc = checkAmount.getErrorDesc();
        // Two specific error codes go to amountAvailable instead of checkFailed. areEqual is
        // null-safe, so a null error code matches neither and ends in checkFailed.
        if (Intrinsics.areEqual(errorCode, "box-50454") ||
                Intrinsics.areEqual(errorCode, "box-50455")) {
            amountAvailable(errorCode, errorDesc);
        } else {
            checkFailed(errorCode, errorDesc);
        }
    }

    @Override
    public void onSuccess(CheckAmount checkAmount) {
        checkAmount(checkAmount);
    }

    public abstract void amountAvailable(String resultCode, String resultMsg);

    public abstract void checkFailed(String resultCode, String resultMsg);

    public abstract void checkAmount(CheckAmount checkAmount);

    public abstract void hideProgress();
}
