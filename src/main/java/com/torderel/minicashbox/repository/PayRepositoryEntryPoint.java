/*
 * Gives non-injected code access to the PayRepository held by the app's Hilt graph: the static
 * helper delegates to the Companion singleton, which resolves this interface from the application
 * context through EntryPoints and calls payRepository().
 */
package com.torderel.minicashbox.repository;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.EntryPoints;

public interface PayRepositoryEntryPoint {
  Companion COMPANION = Companion.$$INSTANCE;

  PayRepository payRepository();

  /** The form Kotlin callers use. */
  static PayRepository providerPayRepository(Context context) {
    return COMPANION.providerPayRepository(context);
  }

  final class Companion {
    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }

    public final PayRepository providerPayRepository(Context context) {
      // Throws when context is null.
      Intrinsics.checkNotNullParameter(context, "context");
      PayRepositoryEntryPoint entryPoint = EntryPoints.get(context.getApplicationContext(), PayRepositoryEntryPoint.class);
      return entryPoint.payRepository();
    }
  }
}
