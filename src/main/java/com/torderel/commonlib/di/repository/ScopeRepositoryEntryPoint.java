/*
 * Lets code without injection reach the ScopeRepository. The static providerScopeRepository
 * forwards to Companion, which looks up the entry point on the application context.
 */
package com.torderel.commonlib.di.repository;

import android.content.Context;

import dagger.hilt.EntryPoints;
import kotlin.jvm.internal.Intrinsics;

public interface ScopeRepositoryEntryPoint {
    Companion companion = Companion.INSTANCE;

    ScopeRepository scopeRepository();

    /**
     * The form Kotlin callers use: providerScopeRepository(context).
     */
    static ScopeRepository providerScopeRepository(Context context) {
        return companion.providerScopeRepository(context);
    }

    static final class Companion {
        static final Companion INSTANCE = new Companion();

        public final ScopeRepository providerScopeRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // Each call repeats the EntryPoints lookup, and passing an Activity or Service works
            // because only its application context is used.
            return EntryPoints.get(
                    context.getApplicationContext(), ScopeRepositoryEntryPoint.class)
                    .scopeRepository();
        }

        private Companion() {

        }
    }
}
