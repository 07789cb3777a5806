/*
 * Builds a new MerchantInfoViewModel on each get() call from a MerchantInfoRepository and a
 * coroutine dispatcher taken from the stored providers; nothing is cached, so each call returns a
 * distinct view model with freshly read dependencies.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.MerchantInfoRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class MerchantInfoViewModel_Factory implements Provider {
    /**
     * Stored without a null check; a null provider fails only once get() runs.
     */
    private final Provider<MerchantInfoRepository> repositoryProvider;

    /**
     * Provides the dispatcher the view model receives as its default dispatcher; which one it is
     * depends on this provider.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    public MerchantInfoViewModel_Factory(Provider<MerchantInfoRepository> repositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
    }

    @Override
    public MerchantInfoViewModel get() {
        // The repository is obtained before the dispatcher, as Java evaluates arguments in order;
        // if the repository provider throws, the dispatcher provider is never called.
        return newInstance(repositoryProvider.get(), defaultDispatcherProvider.get());
    }

    public static MerchantInfoViewModel_Factory create(
            Provider<MerchantInfoRepository> repositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        return new MerchantInfoViewModel_Factory(repositoryProvider, defaultDispatcherProvider);
    }

    public static MerchantInfoViewModel newInstance(MerchantInfoRepository repository,
            CoroutineDispatcher defaultDispatcher) {
        // Argument order must match the MerchantInfoViewModel constructor, repository first and
        // dispatcher second.
        return new MerchantInfoViewModel(repository, defaultDispatcher);
    }
}
