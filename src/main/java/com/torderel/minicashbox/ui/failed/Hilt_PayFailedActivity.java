/*
 * Injects PayFailedActivity's dependencies through Hilt as soon as the activity has a context,
 * using one component manager per activity. The constructor registers a context-available
 * listener, and that listener calls inject(). inject() casts the component to
 * PayFailedActivity_GeneratedInjector and hands it this activity. The component manager is created
 * lazily, under a private lock, the first time componentManagerImpl() runs, and later calls reuse
 * it. The class also wraps the default ViewModel factory with Hilt's activity factory.
 */
package com.torderel.minicashbox.ui.failed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.torderel.minicashbox.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PayFailedActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  // Generated Component
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() take effect only once, even if both the listener and a subclass call it.
   */
  private boolean injected = false;

  public Hilt_PayFailedActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public ActivityComponentManager componentManager() {
    return componentManagerImpl();
  }

  /**
   * Only componentManagerImpl() calls this, while holding the lock, so a subclass override runs at
   * most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerImpl().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass default, so ViewModels requested through this activity
    // can receive injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag is set before injecting, so a call made again during injection returns at once.
    if (!injected) {
      injected = true;
      ((PayFailedActivity_GeneratedInjector) generatedComponent())
          .injectPayFailedActivity(UnsafeCasts.<PayFailedActivity>unsafeCast(this));
    }
  }

  public final ActivityComponentManager componentManagerImpl() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock because another thread may have created the manager while
        // this one waited; the volatile field makes that instance visible.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
