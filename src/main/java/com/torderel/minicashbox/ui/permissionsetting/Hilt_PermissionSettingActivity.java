/*
 * Base activity that injects PermissionSettingActivity through Hilt. The constructor registers a
 * listener so that inject() runs as soon as the activity gets a context. inject() asks the lazily
 * built ActivityComponentManager for the component and casts it to
 * PermissionSettingActivity_GeneratedInjector. The same manager backs both generatedComponent()
 * and componentManager().
 */
package com.torderel.minicashbox.ui.permissionsetting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.torderel.minicashbox.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PermissionSettingActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * The field is volatile so that a manager published by one thread is seen fully built by other
   * threads in the double-checked lock below.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_PermissionSettingActivity() {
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

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Lazily creates the component manager with double-checked locking.
   */
  public final ActivityComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory, so view models created for this activity can
    // receive injected dependencies.
    return DefaultViewModelFactories.getActivityFactory(
        this,  super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag limits injection to once per instance. It is set before injecting, so a repeat call
    // made during injection is also skipped.
    if (!injected) {
      injected = true;
      ((PermissionSettingActivity_GeneratedInjector) generatedComponent()).injectPermissionSettingActivity(UnsafeCasts.<PermissionSettingActivity>unsafeCast(this));
    }
  }
}
