/*
 * Resends a request whose response is not successful, up to a count the caller sets in the
 * _maxRetryCountNetHeader header. The header is stripped before sending. A missing, non-numeric or
 * negative value turns retrying off, and the request is then sent unchanged, header included. Only
 * responses outside 200 to 299 are retried; an IOException from proceed propagates at once.
 */
package com.torderel.commonlib.network.intercepoor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RetryInterceptor implements Interceptor {
    private int currentRetryCount;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        Headers.Builder headersBuilder = originalRequest.headers().newBuilder();
        String value = headersBuilder.get(HEADER_MAX_RETRY_COUNT);
        Integer maxRetryCount = null;
        if (value != null) {
            maxRetryCount = StringsKt.toIntOrNull(value);
        }

        Response result;
        if (maxRetryCount != null && maxRetryCount >= 0) {
            Request newRequest = originalRequest.newBuilder()
                    .headers(headersBuilder.removeAll(HEADER_MAX_RETRY_COUNT).build()).build();

            Response response;
            int currentRetryCount = 0;
            // For example, a value of 2 allows at most three attempts, while 0 allows a single
            // attempt whose failed response is returned as is. When the limit is reached, the last
            // failed response is returned open rather than turned into an exception.
            while (true) {
                response = chain.proceed(newRequest);
                if (response.isSuccessful()) {
                    currentRetryCount = 0;
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    result = response;
                    break;
                }

                ++currentRetryCount;
                if (currentRetryCount > maxRetryCount) {
                    currentRetryCount = 0;
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    result = response;
                    break;
                }

                // Each discarded response is closed before the next proceed, so its connection and
                // body are released.
                response.close();
            }

            return result;
        } else {
            result = chain.proceed(chain.request());
            Intrinsics.checkNotNullExpressionValue(result, "chain.proceed(chain.request())");
            return result;
        }
    }

    public static final String HEADER_MAX_RETRY_COUNT = "_maxRetryCountNetHeader";


    public static final Companion Companion = new Companion(null);


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
