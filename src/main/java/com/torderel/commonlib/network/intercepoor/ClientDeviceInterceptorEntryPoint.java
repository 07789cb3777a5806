/*
 * Exposes the ClientDeviceInterceptor binding of the Hilt singleton component to code that is not
 * itself injected. The Companion looks up the entry point on the application context, where the
 * singleton component lives, and returns the interceptor from it. Because of this, a caller can
 * pass any Context of the app.
 */
package com.torderel.commonlib.network.intercepoor;

import android.content.Context;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import kotlin.jvm.internal.Intrinsics;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface ClientDeviceInterceptorEntryPoint {

    ClientDeviceInterceptor clientDeviceInterceptor();

    final class Companion {
        static final Companion INSTANCE = new Companion();

        public final ClientDeviceInterceptor providerClientDeviceInterceptor(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return EntryPoints.get(context.getApplicationContext(),
                    ClientDeviceInterceptorEntryPoint.class).clientDeviceInterceptor();
        }

        private Companion() {
        }
    }

    ClientDeviceInterceptorEntryPoint.Companion companion =
            ClientDeviceInterceptorEntryPoint.Companion.INSTANCE;
}
