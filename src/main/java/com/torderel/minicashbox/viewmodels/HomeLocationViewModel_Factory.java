/*
 * Builds a new HomeLocationViewModel on each get() call from a LocationRepository and a coroutine
 * dispatcher taken from the stored providers; it holds only those providers and caches no view
 * model, so every call yields a distinct object.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.LocationRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class HomeLocationViewModel_Factory implements Provider {
    /**
     * Holds the same repository type as LocationViewModel_Factory, so whether both view models
     * share one instance depends on this provider.
     */
    private final Provider<LocationRepository> repositoryProvider;

    /**
     * Supplies the dispatcher the view model receives as its default dispatcher.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    public HomeLocationViewModel_Factory(Provider<LocationRepository> repositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
    }

    @Override
    public HomeLocationViewModel get() {
        // Providers are read left to right, repository before dispatcher; if the repository
        // provider throws, the dispatcher provider is never called.
        return newInstance(repositoryProvider.get(), defaultDispatcherProvider.get());
    }

    public static HomeLocationViewModel_Factory create(
            Provider<LocationRepository> repositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        return new HomeLocationViewModel_Factory(repositoryProvider, defaultDispatcherProvider);
    }

    public static HomeLocationViewModel newInstance(LocationRepository repository,
            CoroutineDispatcher defaultDispatcher) {
        // Parameter order must match the HomeLocationViewModel constructor exactly.
        return new HomeLocationViewModel(repository, defaultDispatcher);
    }
}
