/*
 * Exposes, as a ViewModel, the biometric login setting and the last time the biometric dialog was
 * shown, through suspend-style calls that each take a Kotlin Continuation. The two load methods
 * return whatever the repository returns. The two save methods map every result other than the
 * suspension marker to Unit.INSTANCE, so a save caller only ever sees that marker or Unit.
 */
package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

import com.torderel.minicashbox.repository.SafeSettingRepository;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;

/**
 * A thin pass-through to SafeSettingRepository. Every method forwards continuation unchanged.
 */
public final class SafeSettingViewModel extends ViewModel {
  private final SafeSettingRepository repository;

  public SafeSettingViewModel(SafeSettingRepository repository) {
    this.repository = repository;
  }

  /**
   * Returns either the suspension marker or the repository's value directly, without mapping it.
   */
  public final Object loadIsCheckedBiometricLogin(
      Continuation<? super Boolean> continuation) {
    return repository.loadIsCheckedBiometricLogin(continuation);
  }

  public final Object saveIsCheckedBiometricLogin(boolean isChecked,
      Continuation<? super Unit> continuation) {
    Object _result = repository.saveIsCheckedBiometricLogin(isChecked, continuation);
    // Only the very object IntrinsicsKt.getCOROUTINE_SUSPENDED() returns is handed back as is; any other repository result is
    // dropped and Unit.INSTANCE returned.
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return _result;
    return Unit.INSTANCE;
  }

  /**
   * Like the other load, it returns the repository result as is, which is either the suspension
   * marker or the stored Calendar value.
   */
  public final Object loadBiometricDialogLastTimeShow(
      Continuation<? super Calendar> continuation) {
    return repository.loadBiometricDialogLastTimeShow(continuation);
  }

  public final Object saveBiometricDialogLastTimeShow(
      Continuation<? super Unit> continuation) {
    Object _result = repository.saveBiometricDialogLastTimeShow(continuation);
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return _result;
    return Unit.INSTANCE;
  }
}
