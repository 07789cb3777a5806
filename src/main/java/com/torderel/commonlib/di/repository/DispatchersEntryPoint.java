package com.torderel.commonlib.di.repository;

import android.content.Context;

import dagger.hilt.EntryPoints;
import kotlin.jvm.internal.Intrinsics;

public abstract interface DispatchersEntryPoint {
  public static final Companion companion = Companion.INSTANCE;

  public abstract DispatchersRepository dispatchersRepository();

  static final class Companion {
    static final Companion INSTANCE = new Companion();

    public final DispatchersRepository providerDispatchersRepository(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");

      // Like the other entry points, this one swaps in the application context of the given
      // context.
      return EntryPoints.get(context.getApplicationContext(), DispatchersEntryPoint.class).dispatchersRepository();
    }

    private Companion() {}
  }
}
