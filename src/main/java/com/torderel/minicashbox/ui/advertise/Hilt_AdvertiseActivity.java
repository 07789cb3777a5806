package com.torderel.minicashbox.ui.advertise;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class of AdvertiseActivity. It builds its component lazily and injects fields once a context is
 * available.
 */
public abstract class Hilt_AdvertiseActivity extends AppCompatActivity implements GeneratedComponentManager {
  // Generated Component holder.
  private volatile ActivityComponentManager componentManager;

  // Used to ensure thread safety of Component creation.
  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent. Later calls after the first do nothing.
   */
  private boolean injected = false;

  public Hilt_AdvertiseActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until the context is available, which happens during onCreate before
    // AdvertiseActivity's own onCreate code uses injected fields.
    addOnContextAvailableListener(new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          inject();
        }
      });
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  /**
   * Called at most once, from inside the lock below.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager componentManagerInternal() {
    // Double-checked locking to ensure thread safety of componentManager.
    if (componentManager == null) {
      // The volatile field plus this lock ensure only one component manager is ever created, even
      // with concurrent callers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels can receive Hilt-provided dependencies.
    return DefaultViewModelFactories.getActivityFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  /**
   * Every constructor must register the injection listener, or that path would never inject.
   */
  public Hilt_AdvertiseActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((AdvertiseActivity_GeneratedInjector) this.generatedComponent()).injectAdvertiseActivity((AdvertiseActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
