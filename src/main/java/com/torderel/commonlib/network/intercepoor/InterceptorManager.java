/*
 * Holds an ordered, mutable list of OkHttp interceptors that callers add to and remove from.
 * getInterceptorList returns the live list itself, so whoever holds it sees later inserts and
 * removals.
 */
package com.torderel.commonlib.network.intercepoor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class InterceptorManager {
    private final List<Interceptor> interceptorList = new ArrayList<>();

    public final List<Interceptor> getInterceptorList() {
        return this.interceptorList;
    }

    public final void insertInterceptor(Interceptor... interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        // Appends in argument order without checking for duplicates, so an interceptor added twice
        // stays in the list twice.
        this.interceptorList.addAll(ArraysKt.asList(interceptor));
    }

    public final void removeInterceptor(Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        this.interceptorList.remove(interceptor);
    }
}
