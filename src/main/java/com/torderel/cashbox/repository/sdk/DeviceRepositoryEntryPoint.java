package com.torderel.cashbox.repository.sdk;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets code that is not itself injected obtain the DeviceRepository from the application-level
 * Hilt component.
 */
public interface DeviceRepositoryEntryPoint {
    // Qualified so the initializer does not refer to this field by its simple name.
    public static final Companion Companion = DeviceRepositoryEntryPoint.Companion.$$INSTANCE;

    DeviceRepository providerDeviceRepository();

    /**
     * The form Kotlin callers use: providerDeviceRepositoryByHilt(context).
     */
    static DeviceRepository providerDeviceRepositoryByHilt(Context context) {
        return Companion.providerDeviceRepositoryByHilt(context);
    }

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final DeviceRepository providerDeviceRepositoryByHilt(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // fromApplication resolves the application from any context given.
            return EntryPointAccessors.fromApplication(context, DeviceRepositoryEntryPoint.class).providerDeviceRepository();
        }
    }
}
