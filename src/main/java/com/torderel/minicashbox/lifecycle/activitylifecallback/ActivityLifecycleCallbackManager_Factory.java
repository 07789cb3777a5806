/*
 * Implements javax.inject Provider for ActivityLifecycleCallbackManager. create() always returns
 * one shared factory, while get() and newInstance() build a new, empty manager on every call.
 */
package com.torderel.minicashbox.lifecycle.activitylifecallback;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityLifecycleCallbackManager_Factory implements Provider<ActivityLifecycleCallbackManager> {
  @Override
  public ActivityLifecycleCallbackManager get() {
    return newInstance();
  }

  public static ActivityLifecycleCallbackManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ActivityLifecycleCallbackManager newInstance() {
    return new ActivityLifecycleCallbackManager();
  }

  // The JVM initializes INSTANCE on the first call to create(), and class initialization makes
  // that thread-safe without locking.
  public static final class InstanceHolder {
    private static final ActivityLifecycleCallbackManager_Factory INSTANCE = new ActivityLifecycleCallbackManager_Factory();

    private InstanceHolder() {}
  }
}
