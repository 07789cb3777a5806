/*
 * Lets code that cannot take constructor injection fetch the shared LoginRepository: the static
 * helper forwards to the singleton Companion, which asks Hilt's EntryPoints for this interface on
 * the application context and calls loginRepository().
 */
package com.torderel.minicashbox.repository;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.EntryPoints;

public interface LoginRepositoryEntryPoint {
  Companion COMPANION = Companion.$$INSTANCE;

  LoginRepository loginRepository();

  /** The form Kotlin callers use. */
  static LoginRepository providerLoginRepository(Context context) {
    return COMPANION.providerLoginRepository(context);
  }

  final class Companion {
    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }

    public final LoginRepository providerLoginRepository(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // The application context is used, so any Context passed in resolves the same way.
      LoginRepositoryEntryPoint entryPoint = EntryPoints.get(context.getApplicationContext(), LoginRepositoryEntryPoint.class);
      return entryPoint.loginRepository();
    }
  }
}
