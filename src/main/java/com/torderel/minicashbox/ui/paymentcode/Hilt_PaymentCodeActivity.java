/*
 * Base class for PaymentCodeActivity that adds Hilt injection to AppCompatActivity. Each
 * constructor registers a context-available listener that calls inject. inject gets the activity
 * component from a lazily built ActivityComponentManager and hands the activity to
 * PaymentCodeActivity_GeneratedInjector only once. The default ViewModel factory is wrapped so
 * that Hilt can provide view models.
 */
package com.torderel.minicashbox.ui.paymentcode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentCodeActivity extends AppCompatActivity implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  // Set once this activity has been injected, so injection runs only once.
  private boolean injected = false;

  public Hilt_PaymentCodeActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Passes the layout id to AppCompatActivity. It must still call _initHiltInternal, or an
   * activity built through this constructor would never be injected.
   */
  public Hilt_PaymentCodeActivity(int contentLayoutId) {
    super(contentLayoutId);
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((PaymentCodeActivity_GeneratedInjector) generatedComponent()).injectPaymentCodeActivity(UnsafeCasts.<PaymentCodeActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The outer null check keeps later calls from taking the lock. The second check, inside the
   * lock, stops two threads from each creating a manager.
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
}
