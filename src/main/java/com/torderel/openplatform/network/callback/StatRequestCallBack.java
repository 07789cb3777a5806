/*
 * Implements the HTTP callback contract for responses of type StatResponse, which stand apart from
 * BaseResponse. Every hook is a no-op except onRefreshHomepage, which broadcasts a refresh intent
 * through CashBoxContext. getModelClazz reflects on the runtime subclass to find the model class.
 */
package com.torderel.openplatform.network.callback;

import android.content.Intent;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.StatResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class StatRequestCallBack<T extends StatResponse> implements HttpRequestCallbackInterface<T> {

    public StatRequestCallBack() {
    }


    @Override
    public Class getModelClazz() {
        // Uses the generic superclass of the runtime class. An anonymous new
        // StatRequestCallBack<X>(){} yields X, but a direct new StatRequestCallBack<X>() yields
        // Object.class.
        Type genType = getClass().getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // Only the first type argument is read. An empty argument list throws instead of falling
        // back.
        if (params.length<=0) {
            throw new RuntimeException("Index outof bounds");
        }
        // A type argument that is a type variable or a parameterized type, not a Class, falls back
        // to Object.class.
        if (!(params[0] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[0];
    }

    @Override
    public void onRefreshHomepage() {
        // A failure in the context lookup or the broadcast is only logged and never reaches the
        // caller.
        try {
            Intent intent = new Intent("com.torderel.minicashbox.REFRESH_HOMEPAGE");
            CashBoxContext.getsInstance().getContext().sendBroadcast(intent);
        } catch (Exception e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
    }

    @Override
    public void onLoginTimeOut(T response) {

    }

    @Override
    public void onSuccess(T response) {

    }

    @Override
    public void onFailed(T response) {

    }

    @Override
    public void onCanceled(String msg) {

    }

    @Override
    public void onException(int code, String exceptionTxt) {

    }

    @Override
    public void onReceive(String responseStr) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onFinish() {

    }

}
