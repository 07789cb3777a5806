/*
 * Implements javax.inject Provider for CurrentActivityLifeCallBack. create() returns one shared
 * factory, and every get() builds a separate callback with its own, initially null, reference.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CurrentActivityLifeCallBack_Factory implements Provider<CurrentActivityLifeCallBack> {
  @Override
  public CurrentActivityLifeCallBack get() {
    return newInstance();
  }

  public static CurrentActivityLifeCallBack_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentActivityLifeCallBack newInstance() {
    return new CurrentActivityLifeCallBack();
  }

  // The holder class defers creating INSTANCE until create() first runs, and the JVM makes that
  // thread-safe.
  public static final class InstanceHolder {
    private static final CurrentActivityLifeCallBack_Factory INSTANCE = new CurrentActivityLifeCallBack_Factory();

    private InstanceHolder() {}
  }
}
