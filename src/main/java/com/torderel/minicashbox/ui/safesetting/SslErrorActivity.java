/*
 * Gives SafeSettingActivity its Hilt component and field injection through this class. inject()
 * casts this to SafeSettingActivity and passes it to SafeSettingActivity_GeneratedInjector, so the
 * injector used is SafeSettingActivity's. Construction registers the listener that triggers
 * inject(), and componentManagerInternal() builds the shared ActivityComponentManager the first
 * time it is needed.
 */
package com.torderel.minicashbox.ui.safesetting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torderel.minicashbox.BaseActivity;

/**
 * Generated Hilt base. inject() casts this to SafeSettingActivity, so only that class may extend it.
 */
public abstract class SslErrorActivity extends BaseActivity implements GeneratedComponentManager {

  /**
   * Volatile because the first null check in componentManagerInternal() runs without the lock. The
   * separate lock object means code that locks the activity itself cannot block component
   * creation.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public SslErrorActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt-annotated ViewModels come from this component and falls back to BaseActivity's
    // factory for the rest.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
      // Set before injecting, so repeated inject() calls do nothing.
      if (!injected) {
        injected = true;
        ((SafeSettingActivity_GeneratedInjector) generatedComponent()).injectSafeSettingActivity(UnsafeCasts.<SafeSettingActivity>unsafeCast(this));
      }
    }
  public final ActivityComponentManager componentManagerInternal() {
    // Double-check locking to avoid overhead of locking on every generatedComponent() method call.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }

    }

    return componentManager;
  }
}
