/*
 * Lets code that is not injected get the InterceptorManager from the application's Hilt component.
 * providerInterceptorManager looks the entry point up on the application context, so any Context
 * of the app reaches the same component.
 */
package com.torderel.commonlib.network.intercepoor;

import android.content.Context;

import dagger.hilt.EntryPoints;
import kotlin.jvm.internal.Intrinsics;

public interface InterceptorManagerEntryPoint {
    InterceptorManager netInterceptorManager();

    InterceptorManagerEntryPoint.Companion companion = Companion.INSTANCE;
    public  static final class Companion {

        public final InterceptorManager providerInterceptorManager(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return EntryPoints.
                    get(context.getApplicationContext(), InterceptorManagerEntryPoint.class).netInterceptorManager();
        }

        private Companion() {
        }

        static final InterceptorManagerEntryPoint.Companion INSTANCE = new InterceptorManagerEntryPoint.Companion();
    }
}
