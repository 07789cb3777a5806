/*
 * Persists two settings through the local data source: whether biometric login is checked, and
 * when the biometric dialog was last shown, which is read back as a Calendar. Each method is a
 * Kotlin suspend function seen from Java that passes the continuation straight to the source.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.local.SafeSettingDataSource;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SafeSettingRepository {
  private final SafeSettingDataSource local;

  public SafeSettingRepository(SafeSettingDataSource local) {
    Intrinsics.checkNotNullParameter(local, "local");
    this.local = local;
  }

  public final Object loadIsCheckedBiometricLogin(
      Continuation<? super java.lang.Boolean> continuation) {
    return local.loadIsCheckedBiometricLogin(continuation);
  }

  public final Object loadBiometricDialogLastTimeShow(
      Continuation<? super Calendar> continuation) {
    return local.loadBiometricDialogLastTimeShow(continuation);
  }

  public final Object saveIsCheckedBiometricLogin(boolean checked,
      Continuation<? super Unit> continuation) {
    Object result = local.saveIsCheckedBiometricLogin(checked, continuation);
    // Only the suspension marker is passed up; otherwise the source's result is dropped and Unit
    // is returned.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  /**
   * Takes no time argument, so the timestamp that gets stored is chosen by the local source.
   */
  public final Object saveBiometricDialogLastTimeShow(Continuation<? super Unit> continuation) {
    Object result = local.saveBiometricDialogLastTimeShow(continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
