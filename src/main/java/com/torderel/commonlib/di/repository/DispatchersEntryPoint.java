package com.torderel.commonlib.di.repository;

import android.content.Context;

import unnamed.px;
import unnamed.qc0;

public abstract interface DispatchersEntryPoint {
  public static final Companion companion = Companion.INSTANCE;

  public abstract DispatchersRepository dispatchersRepository();

  static final class Companion {
    static final Companion INSTANCE = new Companion();

    public final DispatchersRepository providerDispatchersRepository(Context context) {
      qc0.e(context, "context");

      // Unlike the other entry points, this one passes the given context on unchanged, without
      // swapping in its application context.
      return ((DispatchersEntryPoint) px.a(context, DispatchersEntryPoint.class)).dispatchersRepository();
    }

    private Companion() {}
  }
}
