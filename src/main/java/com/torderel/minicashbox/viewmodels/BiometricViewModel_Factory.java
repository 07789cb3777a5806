/*
 * Builds a new BiometricViewModel on each get() call from a BiometricRepository taken from the
 * stored provider; the factory holds no other state and caches nothing, so any sharing of
 * repositories depends on that provider.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.BiometricRepository;

import javax.inject.Provider;

public final class BiometricViewModel_Factory implements Provider {
    /**
     * Not checked when stored; a null provider fails with NullPointerException only when get()
     * runs.
     */
    private final Provider<BiometricRepository> repositoryProvider;

    public BiometricViewModel_Factory(Provider<BiometricRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public BiometricViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static BiometricViewModel_Factory create(Provider<BiometricRepository> repositoryProvider) {
        return new BiometricViewModel_Factory(repositoryProvider);
    }

    /**
     * Skips the providers entirely, for callers that already hold a repository.
     */
    public static BiometricViewModel newInstance(BiometricRepository repository) {
        return new BiometricViewModel(repository);
    }
}
