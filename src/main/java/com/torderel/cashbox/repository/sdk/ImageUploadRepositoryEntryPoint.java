/*
 * Lets code that Hilt does not inject reach the ImageUploadRepository held in the application's
 * component, through a static call that takes any Context.
 */
package com.torderel.cashbox.repository.sdk;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;
import kotlin.jvm.internal.Intrinsics;

public interface ImageUploadRepositoryEntryPoint {
    // Qualified so the initializer does not refer to this field by its simple name.
    public static final Companion Companion = ImageUploadRepositoryEntryPoint.Companion.$$INSTANCE;

    ImageUploadRepository imageUploadRepository();

    /**
     * The form Kotlin callers use: providerImageUploadRepository(context).
     */
    static ImageUploadRepository providerImageUploadRepository(Context context) {
        return Companion.providerImageUploadRepository(context);
    }

    public static final class Companion {
        /**
         * This is the single shared instance, and the private constructor below keeps it the only
         * one.
         */
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final ImageUploadRepository providerImageUploadRepository(Context context) {
            // A null context throws here, before any Hilt lookup happens.
            Intrinsics.checkNotNullParameter(context, "context");
            // Each call looks the entry point up again, so no reference to the repository is
            // cached here.
            return EntryPointAccessors.fromApplication(context, ImageUploadRepositoryEntryPoint.class).imageUploadRepository();
        }
    }
}
