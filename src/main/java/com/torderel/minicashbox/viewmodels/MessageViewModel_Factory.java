/*
 * Builds a new MessageViewModel on each get() call from a MessageRepository supplied by the stored
 * provider; the factory caches nothing, so each call returns a distinct view model.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.MessageRepository;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Provider {
    /**
     * Not null-checked when stored; a null provider surfaces as NullPointerException at get().
     */
    private final Provider<MessageRepository> repositoryProvider;

    public MessageViewModel_Factory(Provider<MessageRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MessageViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static MessageViewModel_Factory create(
            Provider<MessageRepository> repositoryProvider) {
        return new MessageViewModel_Factory(repositoryProvider);
    }

    /**
     * Direct construction for callers that already hold a repository, with no provider involved.
     */
    public static MessageViewModel newInstance(MessageRepository repository) {
        return new MessageViewModel(repository);
    }
}
