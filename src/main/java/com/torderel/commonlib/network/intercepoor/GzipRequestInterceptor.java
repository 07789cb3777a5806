/*
 * Compresses request bodies with gzip while they are streamed and marks the request with
 * Content-Encoding: gzip. Requests with no body pass through unchanged. Requests that already
 * declare a Content-Encoding also pass through, so this interceptor never encodes a body twice.
 * The wrapped body keeps the original media type, and the request keeps its method.
 */
package com.torderel.commonlib.network.intercepoor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GzipRequestInterceptor implements Interceptor {

    /**
     * contentLength is not overridden, so it keeps RequestBody's default of -1 and the request is
     * sent without a known length. The original body is compressed anew on every writeTo call.
     */
    private final RequestBody gzip(RequestBody body) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Intrinsics.checkNotNullParameter(sink, "sink");
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing finishes the deflate stream and writes the gzip trailer; without it the
                // receiver would get a truncated stream.
                gzipSink.close();
            }
        };
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        if (originalRequest.body() == null
                || originalRequest.header(ENCODING_HEADER) != null) {
            Response response = chain.proceed(originalRequest);
            Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(originalRequest)");
            return response;
        }
        RequestBody body = originalRequest.body();
        Intrinsics.checkNotNull(body);
        RequestBody gzippedBody = gzip(body);
        // This adds the only Content-Encoding value, since requests that already had one were
        // passed through above. The method is repeated because method() is the builder call that
        // swaps in the new body.
        Request.Builder requestBuilder = originalRequest.newBuilder().addHeader(ENCODING_HEADER, ENCODING_HEADER_GZIP_VALUE)
                .method(originalRequest.method(), gzippedBody);
        Request gzipRequest = requestBuilder.build();
        Response response = chain.proceed(gzipRequest);
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(gzipRequest)");
        return response;
    }

    private static final String ENCODING_HEADER = "Content-Encoding";
    private static final String ENCODING_HEADER_GZIP_VALUE = "gzip";
    public static final GzipRequestInterceptor.Companion Companion = new GzipRequestInterceptor.Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
