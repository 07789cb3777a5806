/*
 * Dagger factory for TimeoutInterceptor: create() hands back one shared factory held in a lazily
 * loaded holder class, while get() and newInstance() build a new interceptor on every call.
 */
package com.torderel.commonlib.network.intercepoor;

import dagger.internal.Factory;

public final class TimeoutInterceptor_Factory implements Factory<TimeoutInterceptor> {
  @Override
  public TimeoutInterceptor get() {
    return newInstance();
  }

  public static TimeoutInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeoutInterceptor newInstance() {
    return new TimeoutInterceptor();
  }

  public static final class InstanceHolder {
    private static final TimeoutInterceptor_Factory INSTANCE = new TimeoutInterceptor_Factory();

    private InstanceHolder() {
    }
  }
}
