/*
 * Runs Hilt injection for TransactionRepealActivity. The constructor registers a context-available
 * listener that calls inject(). inject() gets the component from a lazily created
 * ActivityComponentManager, casts it to TransactionRepealActivity_GeneratedInjector and has it
 * fill the subclass's fields. generatedComponent() and componentManager() share that one manager,
 * and the default ViewModel factory is wrapped so Hilt can supply view models.
 */
package com.torderel.minicashbox;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_TransactionRepealActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in componentManagerInternal sees a fully built manager
     * created on another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards inject() so fields are injected at most once per activity instance.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    public Hilt_TransactionRepealActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits until the activity has a Context, because the component manager needs
        // the activity to build the component.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TransactionRepealActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before calling into the component, so if injection throws, a later
            // inject() call will not retry.
            this.injected = true;
            ((TransactionRepealActivity_GeneratedInjector) generatedComponent()).injectTransactionRepealActivity((TransactionRepealActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // HiltViewModelFactory handles Hilt view models and passes other requests to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
