/*
 * Builds a new LocationViewModel on each get() call from a LocationRepository supplied by the
 * stored provider; no view model is cached, so repeated calls give distinct objects.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.LocationRepository;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Provider {
    /**
     * Not null-checked here; a null provider fails with NullPointerException only when get() runs.
     */
    private final Provider<LocationRepository> repositoryProvider;

    public LocationViewModel_Factory(Provider<LocationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LocationViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static LocationViewModel_Factory create(
            Provider<LocationRepository> repositoryProvider) {
        return new LocationViewModel_Factory(repositoryProvider);
    }

    /**
     * Lets callers build the view model directly with a repository they already hold.
     */
    public static LocationViewModel newInstance(LocationRepository repository) {
        return new LocationViewModel(repository);
    }
}
