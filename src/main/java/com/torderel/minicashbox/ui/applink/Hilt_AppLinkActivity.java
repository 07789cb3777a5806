/*
 * This base activity runs dependency injection once the activity's context becomes available. The
 * constructor registers a context listener that calls inject. inject asks the lazily created
 * component manager for its generated component, casts it to the injector interface and injects
 * this instance. A flag makes that happen at most once. The same manager, built on first demand
 * under double-checked locking, also backs generatedComponent, and the view-model factory is
 * wrapped through Hilt.
 */
package com.torderel.minicashbox.ui.applink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.torderel.minicashbox.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppLinkActivity extends BaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so the unlocked null check in obtainComponentManager sees a fully assigned manager
    * written by another thread.
    */
   private volatile ActivityComponentManager componentManager;
   /**
    * Dedicated monitor for creating the manager, kept apart from locks that other code may take on
    * the activity.
    */
   private final Object componentManagerLock;
   private boolean injected;

   public Hilt_AppLinkActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      // Injection is deferred to the context-available callback instead of running inside the
      // constructor.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_AppLinkActivity.this.inject();
         }
      });
   }

   public GeneratedComponentManager componentManager() {
      return this.obtainComponentManager();
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.obtainComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass factory so view models requested from this activity can be supplied
      // by Hilt.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      // Prevents a second injection if inject is reached again.
      if (!this.injected) {
         this.injected = true;
         ((AppLinkActivity_GeneratedInjector)this.generatedComponent()).injectAppLinkActivity((AppLinkActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   public final ActivityComponentManager obtainComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            // Checked again inside the lock so that two threads that both passed the first check
            // create only one manager.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
