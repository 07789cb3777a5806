/*
 * Builds a new GuideViewModel on each get() call from two providers, a GuideRepository and a
 * coroutine dispatcher; both are read fresh on every call and nothing is cached, so the factory
 * holds only these two references.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.GuideRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class GuideViewModel_Factory implements Provider {
    private final Provider<GuideRepository> repositoryProvider;

    /**
     * The dispatcher passed to the view model as its default dispatcher; which dispatcher it is
     * depends entirely on this provider.
     */
    private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

    public GuideViewModel_Factory(Provider<GuideRepository> repositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
    }

    @Override
    public GuideViewModel get() {
        // The repository provider is read before the dispatcher provider, as Java evaluates
        // arguments left to right; if the first throws, the second is not called.
        return newInstance(repositoryProvider.get(), defaultDispatcherProvider.get());
    }

    public static GuideViewModel_Factory create(Provider<GuideRepository> repositoryProvider,
            Provider<CoroutineDispatcher> defaultDispatcherProvider) {
        return new GuideViewModel_Factory(repositoryProvider, defaultDispatcherProvider);
    }

    public static GuideViewModel newInstance(GuideRepository repository,
            CoroutineDispatcher defaultDispatcher) {
        // Argument order must match the GuideViewModel constructor, repository first and
        // dispatcher second.
        return new GuideViewModel(repository, defaultDispatcher);
    }
}
