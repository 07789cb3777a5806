/*
 * Builds NotificationViewModel instances for dependency injection. The constructor and create()
 * only store a provider; each get() call fetches a NotificationRepository from it and passes it to
 * newInstance, so every get() yields a new view model.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.minicashbox.repository.NotificationRepository;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Provider {
  private final Provider notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The raw Provider is cast to NotificationRepository only here, so a provider of the wrong
    // type is accepted at construction and fails with ClassCastException on the first get().
    return newInstance((NotificationRepository) notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
