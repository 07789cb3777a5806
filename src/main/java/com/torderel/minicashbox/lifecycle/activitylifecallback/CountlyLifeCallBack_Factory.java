package com.torderel.minicashbox.lifecycle.activitylifecallback;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountlyLifeCallBack_Factory implements Provider<CountlyLifeCallBack> {
  @Override
  public CountlyLifeCallBack get() {
    return newInstance();
  }

  // Returns the shared factory. Each get() or newInstance() still creates a new
  // CountlyLifeCallBack.
  public static CountlyLifeCallBack_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountlyLifeCallBack newInstance() {
    return new CountlyLifeCallBack();
  }

  // Created lazily when the holder class is first touched.
  public static final class InstanceHolder {
    private static final CountlyLifeCallBack_Factory INSTANCE = new CountlyLifeCallBack_Factory();

    private InstanceHolder() {}
  }
}
