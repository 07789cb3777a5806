/*
 * Hilt base for the application class. It holds an ApplicationComponentManager whose supplier
 * builds the singleton component from an ApplicationContextModule wrapping this application.
 * onCreate injects CashBoxApplication's fields through that component before the superclass
 * onCreate runs. generatedComponent and componentManager both go through the same manager.
 */
package com.torderel.minicashbox;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_CashBoxApplication extends MultiDexApplication implements GeneratedComponentManager {

  /**
   * The supplier is called by the manager rather than here, so the singleton component is built on
   * the first generatedComponent call.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerCashBoxApplication_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_CashBoxApplication.this)).build();
    }
  });

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final ApplicationComponentManager componentManagerInternal() {
      return componentManager;
  }

  /**
   * Injection comes before super.onCreate, so the fields are set before the rest of the
   * application startup runs.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ((CashBoxApplication_GeneratedInjector) generatedComponent()).injectCashBoxApplication(UnsafeCasts.<CashBoxApplication>unsafeCast(this));
    super.onCreate();
  }
}
