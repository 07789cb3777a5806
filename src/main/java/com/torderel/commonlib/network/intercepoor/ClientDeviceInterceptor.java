/*
 * Adds headers describing the client and device to every outgoing request, then passes the request
 * on down the chain. On each call it reads the app version name and a display pixel value through
 * Util, using the stored Context. It reads OS release, brand, manufacturer and build display from
 * android.os.Build, and passes these free-text values through urlEncode before setting them. The
 * request's existing headers are copied first, so nothing already set is dropped.
 */
package com.torderel.commonlib.network.intercepoor;

import android.content.Context;
import android.os.Build;

import com.torderel.openplatform.util.Util;
import com.torderel.commonlib.network.utils.OkHttpUtilsKt;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClientDeviceInterceptor implements Interceptor {

    /**
     * Read on every request to look up the version name and display pixels.
     */
    private final Context context;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    private static final String HEADER_KEY_CLIENT_VERSION = "clientVersion";
    private static final String HEADER_KEY_CHANNEL = "channel";
    private static final String HEADER_KEY_OS_VERSION = "osVersion";
    private static final String HEADER_KEY_BRAND = "brand";
    private static final String HEADER_KEY_PIX_TYPE = "pixType";
    private static final String HEADER_KEY_MANUFACTURER = "manufacturer";
    private static final String HEADER_KEY_DISPLAY = "display";

    private static final String HEADER_VALUE_CHANNEL = "android";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request originalRequest = chain.request();
        Headers.Builder headersBuilder = originalRequest.headers().newBuilder();

        Request newRequest;

        // Headers.Builder.add rejects a null value, so a missing version name is sent as an empty
        // string.
        String versionName = Util.getVersionName(context);
        if (versionName == null) {
            versionName = "";
        }

        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");

        String BRAND = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(BRAND, "BRAND");

        String MANUFACTURER = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");

        String DISPLAY = Build.DISPLAY;
        Intrinsics.checkNotNullExpressionValue(DISPLAY, "DISPLAY");


        // add appends rather than replaces, so a request that already carries one of these names
        // goes out with two values for it.
        headersBuilder.add(HEADER_KEY_CLIENT_VERSION, versionName);
        headersBuilder.add(HEADER_KEY_CHANNEL, HEADER_VALUE_CHANNEL);
        headersBuilder.add(HEADER_KEY_OS_VERSION, OkHttpUtilsKt.urlEncode(RELEASE));
        headersBuilder.add(HEADER_KEY_BRAND, OkHttpUtilsKt.urlEncode(BRAND));
        headersBuilder.add(HEADER_KEY_PIX_TYPE, Util.getDisplayPixels(context));
        headersBuilder.add(HEADER_KEY_MANUFACTURER, OkHttpUtilsKt.urlEncode(MANUFACTURER));
        headersBuilder.add(HEADER_KEY_DISPLAY, OkHttpUtilsKt.urlEncode(DISPLAY));

        // Only the headers change; the URL, method and body are kept from the original request.
        newRequest =
                originalRequest.newBuilder().headers(headersBuilder.build()).build();

        Response response = chain.proceed(newRequest);
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(newRequest)");
        return response;
    }

    public ClientDeviceInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
