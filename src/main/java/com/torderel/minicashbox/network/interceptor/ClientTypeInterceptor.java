package com.torderel.minicashbox.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Description:客户端类型拦截器
 */
public final class ClientTypeInterceptor implements Interceptor {

    private static final String HEADER_KEY_CLIENT_TYPE = "clientType";
    private static final String HEADER_VALUE_CLIENT_TYPE = "Android";

    /**
     * Companion has no members; one instance is built when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Adds clientType: Android to every request. addHeader appends, so an earlier clientType
     * header stays and the request carries both values.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        /* Clone a copy of the original request to modify it's content */
        Request.Builder builder = chain.request().newBuilder();
        /* Add more headers.. */
        builder.addHeader("clientType", HEADER_VALUE_CLIENT_TYPE);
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
