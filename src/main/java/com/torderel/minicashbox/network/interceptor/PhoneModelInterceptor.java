package com.torderel.minicashbox.network.interceptor;

import android.os.Build;

import com.torderel.commonlib.network.utils.OkHttpUtilsKt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Description:手机型号拦截器
 */
public final class PhoneModelInterceptor implements Interceptor {

    private static final String HEADER_KEY_MODEL = "model";

    public static final Companion Companion = new Companion(null);

    /**
     * Build.MODEL goes through urlEncode before use, because OkHttp's addHeader throws on
     * non-ASCII header values and a raw model string may contain them.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        /* Clone a copy of the original request to modify it's content */
        Request.Builder builder = chain.request().newBuilder();
        /* Add more headers.. */
        builder.addHeader(HEADER_KEY_MODEL, OkHttpUtilsKt.urlEncode(Build.MODEL));
        /* Process the request and get the http response */
        Response response = chain.proceed(builder.build());
        return response;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
