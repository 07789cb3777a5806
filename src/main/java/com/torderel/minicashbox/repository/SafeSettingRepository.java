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
      Continuation<? super java.lang.Boolean> $completion) {
    return local.loadIsCheckedBiometricLogin($completion);
  }

  /**
   * Returns a Calendar, while the notification dialog time is kept as a long of milliseconds.
   */
  public final Object loadBiometricDialogLastTimeShow(
      Continuation<? super Calendar> $completion) {
    return local.loadBiometricDialogLastTimeShow($completion);
  }

  public final Object saveIsCheckedBiometricLogin(boolean checked,
      Continuation<? super Unit> $completion) {
    // Pass the suspension marker up; otherwise return Unit.
    Object result = local.saveIsCheckedBiometricLogin(checked, $completion);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }

  /**
   * Takes no time argument, so the stored moment is chosen by the local source.
   */
  public final Object saveBiometricDialogLastTimeShow(Continuation<? super Unit> $completion) {
    Object result = local.saveBiometricDialogLastTimeShow($completion);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
