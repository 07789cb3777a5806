package com.torderel.cashbox.repository.sdk;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hilt entry point through which non-injected code gets the UserRepository.
 */
public interface UserRepositoryEntryPoint {
    // Qualified so the initializer does not refer to this field by its simple name.
    public static final Companion Companion = UserRepositoryEntryPoint.Companion.$$INSTANCE;

    UserRepository userRepository();

    /**
     * The form Kotlin callers use: providerUserRepository(context).
     */
    static UserRepository providerUserRepository(Context context) {
        return Companion.providerUserRepository(context);
    }

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final UserRepository providerUserRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The application context is passed explicitly, so a short-lived context such as an
            // Activity is not the one handed to the lookup.
            return EntryPointAccessors.fromApplication(context.getApplicationContext(), UserRepositoryEntryPoint.class).userRepository();
        }
    }
}
