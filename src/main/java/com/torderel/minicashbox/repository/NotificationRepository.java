/*
 * Stores and reads back when the permission dialog was last shown, as a long in milliseconds, by
 * forwarding each call to the local data source from Kotlin suspend functions seen from Java.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.NotificationLocalDataSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRepository {
  private final NotificationLocalDataSource localDataSource;

  public NotificationRepository(NotificationLocalDataSource localDataSource) {
    Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
    this.localDataSource = localDataSource;
  }

  public final Object loadPermissionDialogLastTimeShow(
      Continuation<? super java.lang.Long> continuation) {
    return localDataSource.loadPermissionDialogLastTimeShow(continuation);
  }

  public final Object savePermissionDialogLastTimeShow(long milliseconds,
      Continuation<? super Unit> continuation) {
    // A suspended call returns the marker so the caller waits; a finished call returns Unit and
    // drops the source's own result.
    Object result = localDataSource.savePermissionDialogLastTimeShow(milliseconds, continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
