/*
 * Builds a new CountlyViewModel on each get() call from a CountlyRepository supplied by the stored
 * provider; nothing is cached here, so each view model is a separate object.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.CountlyRepository;

import javax.inject.Provider;

public final class CountlyViewModel_Factory implements Provider {
    /**
     * Stored without a null check; a null provider surfaces as NullPointerException on the first
     * get().
     */
    private final Provider<CountlyRepository> repositoryProvider;

    public CountlyViewModel_Factory(Provider<CountlyRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public CountlyViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static CountlyViewModel_Factory create(Provider<CountlyRepository> repositoryProvider) {
        return new CountlyViewModel_Factory(repositoryProvider);
    }

    /**
     * Direct construction path for callers that already have a repository and need no provider.
     */
    public static CountlyViewModel newInstance(CountlyRepository repository) {
        return new CountlyViewModel(repository);
    }
}
