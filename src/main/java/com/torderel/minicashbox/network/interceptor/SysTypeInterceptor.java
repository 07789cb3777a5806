package com.torderel.minicashbox.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Description: 系统类型拦截器
 */
public final class SysTypeInterceptor implements Interceptor {

    private static final String HEADER_KEY_SYS_TYPE = "sysType";

    public static final Companion Companion = new Companion(null);

    /**
     * Appends sysType: hxq to every request. addHeader does not replace, so an existing sysType
     * header stays alongside it.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        /* Clone a copy of the original request to modify it's content */
        Request.Builder builder = chain.request().newBuilder();
        /* Add more headers.. */
        builder.addHeader(HEADER_KEY_SYS_TYPE, "hxq");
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
