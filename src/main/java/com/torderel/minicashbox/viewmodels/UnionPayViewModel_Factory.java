/*
 * Builds UnionPayViewModel instances for dependency injection from five stored providers: three
 * repositories (UnionPayRepository, UploadFileRepository and DeviceRepository), a dispatcher for
 * I/O work, and a main-thread dispatcher. The constructor and create() only store the providers
 * and check nothing. Each get() fetches all five values in constructor order, casts each to its
 * expected type, and passes them to newInstance, which constructs a new view model. A provider of
 * the wrong type therefore surfaces only when get() runs.
 */
package com.torderel.minicashbox.viewmodels;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.UnionPayRepository;
import com.torderel.minicashbox.repository.UploadFileRepository;

import javax.inject.Provider;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UnionPayViewModel_Factory implements Provider {
  /**
   * Must yield a UnionPayRepository; the cast in get() enforces this only at call time.
   */
  private final Provider repositoryProvider;

  private final Provider uploadFileRepositoryProvider;

  /**
   * Must yield a DeviceRepository, a type from the com.torderel.cashbox package rather than the
   * minicashbox repositories.
   */
  private final Provider deviceRepositoryProvider;

  /**
   * This provider must yield a `CoroutineDispatcher`, while mainDispatcherProvider must yield a MainCoroutineDispatcher; the two are
   * not interchangeable.
   */
  private final Provider ioDispatcherProvider;

  private final Provider mainDispatcherProvider;

  public UnionPayViewModel_Factory(Provider repositoryProvider,
      Provider uploadFileRepositoryProvider,
      Provider deviceRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadFileRepositoryProvider = uploadFileRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public UnionPayViewModel get() {
    // Provider order matches the constructor: repository, upload file, device, io dispatcher, main
    // dispatcher. All are Provider, so a swap at create() compiles but throws ClassCastException here.
    return newInstance((UnionPayRepository) repositoryProvider.get(), (UploadFileRepository) uploadFileRepositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (MainCoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static UnionPayViewModel_Factory create(Provider repositoryProvider,
      Provider uploadFileRepositoryProvider,
      Provider deviceRepositoryProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    return new UnionPayViewModel_Factory(repositoryProvider, uploadFileRepositoryProvider, deviceRepositoryProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * The I/O dispatcher is typed as CoroutineDispatcher and the main one as
   * MainCoroutineDispatcher. Because MainCoroutineDispatcher extends CoroutineDispatcher, the
   * compiler also accepts a main dispatcher in the I/O position, so argument position alone keeps
   * the two apart.
   */
  public static UnionPayViewModel newInstance(UnionPayRepository repository,
      UploadFileRepository uploadFileRepository, DeviceRepository deviceRepository,
      CoroutineDispatcher ioDispatcher, MainCoroutineDispatcher mainDispatcher) {
    return new UnionPayViewModel(repository, uploadFileRepository, deviceRepository, ioDispatcher, mainDispatcher);
  }
}
