package com.torderel.minicashbox.repository;

import android.content.Context;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

/**
 * Gives code outside of injection access to the LocationRepository held by the application component.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface LocationRepositoryEntryPoint {
    /**
     * Interface fields are static, so this single Companion is shared by all callers.
     */
    Companion Companion = new Companion();

    LocationRepository locationRepository();

    /** The form Kotlin callers use. */
    static LocationRepository providerLocationRepository(Context context) {
      return Companion.providerLocationRepository(context);
    }

    final class Companion {
        public LocationRepository providerLocationRepository(Context context) {
            // Uses the application context so any Context, such as an activity, reaches the
            // singleton component.
            return EntryPointAccessors.fromApplication(context.getApplicationContext(), LocationRepositoryEntryPoint.class).locationRepository();
        }

        private Companion() {}
    }
}
