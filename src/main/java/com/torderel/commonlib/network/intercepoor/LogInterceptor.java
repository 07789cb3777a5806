/*
 * Wraps another interceptor and runs it only for requests that ask for it by header while develop
 * mode is on. Every other request goes straight to chain.proceed.
 */
package com.torderel.commonlib.network.intercepoor;

import com.torderel.commonlib.utils.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LogInterceptor implements Interceptor {

    /**
     * 仅当此请求头的值为 LOG_ENABLE 且处于开发模式时，才交给 delegate 打印日志
     */
    public static final String HEADER_LOG_ENABLE = "_logEnableNetHeader";

    /**
     * 禁用日志
     */
    public static final int LOG_DISABLE = 0;
    /**
     * 启用日志
     */
    public static final int LOG_ENABLE = 1;

    private final Interceptor delegate;

    public LogInterceptor(Interceptor delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Integer logEnable = null;
        String value = chain.request().headers().newBuilder().get(HEADER_LOG_ENABLE);
        if (value != null) {
            // A header value that is not a decimal integer makes parseInt throw
            // NumberFormatException, so the request fails here instead of being sent.
            logEnable = Integer.parseInt(value);
        }

        Response response;
        // For example, header "1" in develop mode goes to the delegate, while header "0", no
        // header, or develop mode off skips it. This interceptor never removes the header, so it
        // reaches the server either way.
        if (logEnable == null
                || LOG_ENABLE != logEnable
                || !Constants.Config.INSTANCE.getIS_DEVELOP_MODE()) {
            response = chain.proceed(chain.request());
            Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(chain.request())");
            return response;
        } else {
            // The delegate receives the chain itself and must call proceed on it to get a
            // response.
            response = this.delegate.intercept(chain);
            Intrinsics.checkNotNullExpressionValue(response, "delegate.intercept(chain)");
            return response;
        }
    }


    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
