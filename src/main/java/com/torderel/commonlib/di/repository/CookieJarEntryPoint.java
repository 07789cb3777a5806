/*
 * Gives code outside injected classes the CookieJarRepository.
 * Companion.providerCookieJarRepository resolves the entry point from the application context and
 * asks it for the repository.
 */
package com.torderel.commonlib.di.repository;

import android.content.Context;

import dagger.hilt.EntryPoints;
import kotlin.jvm.internal.Intrinsics;

public abstract interface CookieJarEntryPoint {
  public static final Companion companion = Companion.INSTANCE;

  public abstract CookieJarRepository cookieJarRepository();

  static final class Companion {
    static final Companion INSTANCE = new Companion();

    public final CookieJarRepository providerCookieJarRepository(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");

      // EntryPoints.get is handed the application context, so an Activity or Service passed in is
      // only used to reach its application.
      return EntryPoints.get(context.getApplicationContext(), CookieJarEntryPoint.class).cookieJarRepository();
    }

    private Companion() {}
  }
}
