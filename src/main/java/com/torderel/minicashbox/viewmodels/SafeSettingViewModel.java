package com.torderel.minicashbox.viewmodels;

import androidx.lifecycle.ViewModel;

import com.torderel.minicashbox.repository.SafeSettingRepository;

import java.util.Calendar;

import unnamed.gw1;
import unnamed.sc0;
import unnamed.ym;

/**
 * A thin pass-through to SafeSettingRepository. Every method forwards $completion unchanged.
 */
public final class SafeSettingViewModel extends ViewModel {
  private final SafeSettingRepository repository;

  public SafeSettingViewModel(SafeSettingRepository repository) {
    this.repository = repository;
  }

  public final Object loadIsCheckedBiometricLogin(
      ym<? super Boolean> $completion) {
    return repository.loadIsCheckedBiometricLogin($completion);
  }

  public final Object saveIsCheckedBiometricLogin(boolean isChecked,
      ym<? super gw1> $completion) {
    Object _result = repository.saveIsCheckedBiometricLogin(isChecked, $completion);
    // Only the very object sc0.c() returns is handed back as is; any other repository result is
    // dropped and gw1.a returned.
    if (_result == sc0.c()) return _result;
    return gw1.a;
  }

  public final Object loadBiometricDialogLastTimeShow(
      ym<? super Calendar> $completion) {
    return repository.loadBiometricDialogLastTimeShow($completion);
  }

  public final Object saveBiometricDialogLastTimeShow(
      ym<? super gw1> $completion) {
    Object _result = repository.saveBiometricDialogLastTimeShow($completion);
    // Same rule as saveIsCheckedBiometricLogin: the repository's own value never reaches the
    // caller.
    if (_result == sc0.c()) return _result;
    return gw1.a;
  }
}
