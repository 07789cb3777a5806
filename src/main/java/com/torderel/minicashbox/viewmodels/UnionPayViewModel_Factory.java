package com.torderel.minicashbox.viewmodels;

import com.torderel.cashbox.repository.sdk.DeviceRepository;
import com.torderel.minicashbox.repository.UnionPayRepository;
import com.torderel.minicashbox.repository.UploadFileRepository;

import unnamed.g71;
import unnamed.ii0;
import unnamed.in;

/**
 * Queries all five providers on each get() and builds a new UnionPayViewModel every time; nothing
 * is cached.
 */
public final class UnionPayViewModel_Factory implements g71 {
  private final g71 repositoryProvider;

  private final g71 uploadFileRepositoryProvider;

  private final g71 deviceRepositoryProvider;

  /**
   * This provider must yield an `in`, while mainDispatcherProvider must yield an ii0; the two are
   * not interchangeable.
   */
  private final g71 ioDispatcherProvider;

  private final g71 mainDispatcherProvider;

  public UnionPayViewModel_Factory(g71 repositoryProvider,
      g71 uploadFileRepositoryProvider,
      g71 deviceRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uploadFileRepositoryProvider = uploadFileRepositoryProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public UnionPayViewModel get() {
    // Provider order matches the constructor: repository, upload file, device, io dispatcher, main
    // dispatcher. All are g71, so a swap at create() compiles but throws ClassCastException here.
    return newInstance((UnionPayRepository) repositoryProvider.get(), (UploadFileRepository) uploadFileRepositoryProvider.get(), (DeviceRepository) deviceRepositoryProvider.get(), (in) ioDispatcherProvider.get(), (ii0) mainDispatcherProvider.get());
  }

  public static UnionPayViewModel_Factory create(g71 repositoryProvider,
      g71 uploadFileRepositoryProvider,
      g71 deviceRepositoryProvider,
      g71 ioDispatcherProvider,
      g71 mainDispatcherProvider) {
    return new UnionPayViewModel_Factory(repositoryProvider, uploadFileRepositoryProvider, deviceRepositoryProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static UnionPayViewModel newInstance(UnionPayRepository repository,
      UploadFileRepository uploadFileRepository, DeviceRepository deviceRepository,
      in ioDispatcher, ii0 mainDispatcher) {
    return new UnionPayViewModel(repository, uploadFileRepository, deviceRepository, ioDispatcher, mainDispatcher);
  }
}
