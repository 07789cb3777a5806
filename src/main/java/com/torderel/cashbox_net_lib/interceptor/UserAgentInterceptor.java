/*
 * Adds a User-Agent header to each outgoing OkHttp request and passes the request on down the
 * chain. intercept calls userAgentValue on every request. That method joins the system http.agent
 * property, the app's package name and version name, and the URL-encoded device brand and model
 * into one comma-separated string. The only state kept is the Context given at construction, and
 * it is used only for the package lookups.
 */
package com.torderel.cashbox_net_lib.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.torderel.commonlib.network.utils.OkHttpUtilsKt;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserAgentInterceptor implements Interceptor {

    private final static String HEADER_KEY1_USER_AGENT = "user-agent";
    private final static String HEADER_KEY2_USER_AGENT = "User-Agent";
    private final static String HTTP_AGENT_KEY = "http.agent";
    public static final Companion Companion = new Companion(null);

    private final Context context;

    public UserAgentInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The value is rebuilt on every request rather than cached, so each call repeats the
        // package lookup.
        String userAgentValue = userAgentValue();
        // addHeader appends rather than replaces, so any user-agent already on the request is kept
        // next to this entry; header names are case-insensitive, so one entry is added.
        Request requestWrapper = chain.request().newBuilder()
                .addHeader(HEADER_KEY2_USER_AGENT, userAgentValue)
                .build();

        Response response = chain.proceed(requestWrapper);
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(requestWrapper)");
        return response;
    }

    public final String userAgentValue() {
        String httpAgentStr = "";
        try {
            // If reading the property throws, the empty default stays in place.
            httpAgentStr = System.getProperty(HTTP_AGENT_KEY);
        } catch (Exception e) {
            //ignore
        }

        String packageName = context.getPackageName();
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 asks for no extra package details; a failed lookup leaves versionName empty
            // so the header is still built.
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception ignored) {
        }

        String buildBrand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(buildBrand, "BRAND");
        String brand = OkHttpUtilsKt.urlEncode(buildBrand);
        String buildModel = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(buildModel, "MODEL");
        String model = OkHttpUtilsKt.urlEncode(buildModel);
        // Example: agent A, package p, version 1.2, brand B and model M give "A, p, 1.2, Brand: B,
        // Model: M".
        return httpAgentStr + ", " + packageName + ", " + versionName +
                ", Brand: " + brand + ", Model: " + model;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
