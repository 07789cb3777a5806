/*
 * Supplies a do-nothing base for the HTTP callback contract, so subclasses override only the hooks
 * they need. There are two exceptions. onRefreshHomepage sends a refresh broadcast through the
 * shared CashBoxContext. getModelClazz finds the response model class by reading, through
 * reflection, the first type argument that the runtime subclass gives this class.
 */
package com.torderel.openplatform.network.callback;

import android.content.Intent;
import android.content.IntentFilter;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.network.model.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseHttpRequestCallback<T extends BaseResponse> implements HttpRequestCallbackInterface<T> {
    public static final int ERROR_RESPONSE_NULL = 1001;
    public static final int ERROR_RESPONSE_JSON_EXCEPTION = 1002;
    public static final int ERROR_RESPONSE_UNKNOWN = 1003;
    public static final int ERROR_RESPONSE_TIMEOUT = 1004;

    private IntentFilter mIntentFilter;


    public BaseHttpRequestCallback() {

    }

    /**
     * Reads the type arguments from the generic superclass of the runtime class, not from this
     * class. For example, new BaseHttpRequestCallback<Foo>(){} yields Foo, but new
     * BaseHttpRequestCallback<Foo>() has Object as its superclass and yields Object.class.
     */
    private Class getGenericType(int index) {
        Type genType = getClass().getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // An index outside the declared type arguments is a caller error and throws, rather than
        // falling back to Object.class.
        if (index >= params.length || index < 0) {
            throw new RuntimeException("Index outof bounds");
        }
        // A type argument that is not a plain Class, such as List<String> or a type variable,
        // falls back to Object.class.
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    @Override
    public Class getModelClazz() {
        return getGenericType(0);
    }

    @Override
    public void onRefreshHomepage() {
        // Any exception from the context lookup or from sendBroadcast is logged and swallowed, so
        // the request flow that called this hook goes on.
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
