/*
 * Injects the coroutine dispatcher marked with IoDispatcher into a UnionPayResultFragment.
 * injectMembers takes a dispatcher from the provider and writes it into the fragment's
 * ioDispatcher field.
 */
package com.torderel.minicashbox.ui.paymentcode;

import com.torderel.minicashbox.di.IoDispatcher;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UnionPayResultFragment_MembersInjector implements MembersInjector<UnionPayResultFragment> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UnionPayResultFragment_MembersInjector(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MembersInjector<UnionPayResultFragment> create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UnionPayResultFragment_MembersInjector(ioDispatcherProvider);
  }

  @Override
  public void injectMembers(UnionPayResultFragment instance) {
    // The provider is called on every injection, so whether fragments share one dispatcher depends
    // on how it is bound.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
  }

  @IoDispatcher
  public static void injectIoDispatcher(UnionPayResultFragment instance,
      CoroutineDispatcher ioDispatcher) {
    // The field is written directly, so ioDispatcher must stay visible to this package.
    instance.ioDispatcher = ioDispatcher;
  }
}
