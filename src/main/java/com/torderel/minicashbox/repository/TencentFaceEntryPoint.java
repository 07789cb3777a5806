/*
 * Lets code outside constructor injection obtain the face repository: the static helper forwards
 * to the Companion singleton, which looks this interface up through Hilt's EntryPoints on the
 * application context and calls tencentFaceRepository().
 */
package com.torderel.minicashbox.repository;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import dagger.hilt.EntryPoints;

public interface TencentFaceEntryPoint {
  Companion COMPANION = Companion.$$INSTANCE;

  TencentFaceRepository tencentFaceRepository();

  /** The form Kotlin callers use. */
  static TencentFaceRepository providerTencentFaceRepository(Context context) {
    return COMPANION.providerTencentFaceRepository(context);
  }

  final class Companion {
    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }

    public final TencentFaceRepository providerTencentFaceRepository(Context context) {
      // A null context throws before any lookup is made.
      Intrinsics.checkNotNullParameter(context, "context");
      TencentFaceEntryPoint entryPoint = EntryPoints.get(context.getApplicationContext(), TencentFaceEntryPoint.class);
      return entryPoint.tencentFaceRepository();
    }
  }
}
