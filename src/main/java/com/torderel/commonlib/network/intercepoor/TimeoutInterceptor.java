/*
 * Lets a caller set per-request connect, read and write timeouts, in milliseconds, by adding three
 * marker headers. Each header is parsed, and a positive value wraps the chain with that timeout
 * and removes the header from a copied header set. The request is then rebuilt with the copied
 * headers and sent down the last wrapped chain. A static default and its companion accessors are
 * shared by every instance in the process.
 */
package com.torderel.commonlib.network.intercepoor;

import com.torderel.commonlib.logger.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.text.StringsKt;

/**
 * 支持在 header 里面设置超时时间
 */
public final class TimeoutInterceptor implements Interceptor {
    public static final String HEADER_CONNECT_TIME_OUT = "_connectTimeOutNetHeader";
    public static final String HEADER_READ_TIME_OUT = "_readTimeOutNetHeader";
    public static final String HEADER_WRITE_TIME_OUT = "_writeTimeOutNetHeader";

    /**
    * 默认超时时间 10 S
    */
    private static int DEFAULT_TIME_OUT_MILLISECONDS = 10 * 1000;

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getDEFAULT_TIME_OUT_MILLISECONDS() {
            return TimeoutInterceptor.DEFAULT_TIME_OUT_MILLISECONDS;
        }

        /**
         * Writes the static default, so the new value is seen by every reader through the getter.
         */
        public final void setDEFAULT_TIME_OUT_MILLISECONDS(int DEFAULT_TIME_OUT_MILLISECONDS) {
            TimeoutInterceptor.DEFAULT_TIME_OUT_MILLISECONDS = DEFAULT_TIME_OUT_MILLISECONDS;
        }

        private Companion() {
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Headers.Builder headerBuilder = request.headers().newBuilder();
        String connectTimeOut = headerBuilder.get(HEADER_CONNECT_TIME_OUT);
        String readTimeOut = headerBuilder.get(HEADER_READ_TIME_OUT);
        String writeTimeOut = headerBuilder.get(HEADER_WRITE_TIME_OUT);

        Chain wrapperChain;

        // 如果 header 有设置 ，则对请求对超时时间进行对应的修改

        if (connectTimeOut != null) {
            Number number = StringsKt.toDoubleOrNull(connectTimeOut);
            number = number != null && number.intValue() > 0 ? number : null;
            if (number != null) {
                int connectTimeOutMilliSeconds = number.intValue();
                Log.INSTANCE.debug(request.url() + " 连接超时时间 : " + connectTimeOutMilliSeconds);
                wrapperChain = chain.withConnectTimeout(connectTimeOutMilliSeconds, TimeUnit.MILLISECONDS);
                // Only a header that parsed to a positive value is removed; any other stays in the
                // rebuilt request.
                headerBuilder.removeAll(HEADER_CONNECT_TIME_OUT);
            } else {
                wrapperChain = chain;
            }
        } else {
            wrapperChain = chain;
        }

        if (readTimeOut != null) {
            Number number = StringsKt.toDoubleOrNull(readTimeOut);
            number = number != null && number.intValue() > 0 ? number : null;
            if (number != null) {
                int readTimeOutMilliSeconds = number.intValue();
                Log.INSTANCE.debug(request.url() + " 读取超时时间 : " + readTimeOutMilliSeconds);
                // Built on wrapperChain, not chain, so a connect timeout set above is kept on the
                // chain that carries the read timeout.
                wrapperChain = wrapperChain.withReadTimeout(readTimeOutMilliSeconds, TimeUnit.MILLISECONDS);
                headerBuilder.removeAll(HEADER_READ_TIME_OUT);
            }
        }

        if (writeTimeOut != null) {
            Number number = StringsKt.toDoubleOrNull(writeTimeOut);
            number = number != null && number.intValue() > 0 ? number : null;
            if (number != null) {
                int writeTimeOutMilliSeconds = number.intValue();
                Log.INSTANCE.debug(request.url() + " 写入超时时间 : " + writeTimeOutMilliSeconds);
                wrapperChain = wrapperChain.withWriteTimeout(writeTimeOutMilliSeconds, TimeUnit.MILLISECONDS);
                headerBuilder.removeAll(HEADER_WRITE_TIME_OUT);
            }
        }

        // The request is rebuilt from the copied builder, so the applied marker headers are not
        // sent on, while the original request is left unchanged.
        Request wrapperRequest = request.newBuilder()
                .headers(headerBuilder.build())
                .build();

        return wrapperChain.proceed(wrapperRequest);
    }
}
