/*
 * Builds a new GeTuiViewModel on each get() call, passing it the AppGlobalRepository obtained from
 * the stored provider; the factory keeps no state beyond that provider and caches no view model.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.AppGlobalRepository;

import javax.inject.Provider;

public final class GeTuiViewModel_Factory implements Provider {
    /**
     * Read on every get(), so whether view models share one repository depends on this provider's
     * own scoping, not on this class.
     */
    private final Provider<AppGlobalRepository> appGlobalRepositoryProvider;

    public GeTuiViewModel_Factory(Provider<AppGlobalRepository> appGlobalRepositoryProvider) {
        this.appGlobalRepositoryProvider = appGlobalRepositoryProvider;
    }

    @Override
    public GeTuiViewModel get() {
        return newInstance(appGlobalRepositoryProvider.get());
    }

    public static GeTuiViewModel_Factory create(
            Provider<AppGlobalRepository> appGlobalRepositoryProvider) {
        return new GeTuiViewModel_Factory(appGlobalRepositoryProvider);
    }

    /**
     * Bypasses the provider, so callers must supply the repository themselves.
     */
    public static GeTuiViewModel newInstance(AppGlobalRepository appGlobalRepository) {
        return new GeTuiViewModel(appGlobalRepository);
    }
}
