package com.torderel.minicashbox.viewmodels

import java.util.Calendar
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * SafeSettingViewModel is Java and passes its results through a trailing Continuation; these give
 * its Kotlin callers the suspend form.
 */

suspend fun SafeSettingViewModel.loadIsCheckedBiometricLogin(): Boolean =
    suspendCoroutineUninterceptedOrReturn { loadIsCheckedBiometricLogin(it) }

suspend fun SafeSettingViewModel.saveIsCheckedBiometricLogin(isChecked: Boolean): Unit =
    suspendCoroutineUninterceptedOrReturn { saveIsCheckedBiometricLogin(isChecked, it) }

suspend fun SafeSettingViewModel.loadBiometricDialogLastTimeShow(): Calendar? =
    suspendCoroutineUninterceptedOrReturn { loadBiometricDialogLastTimeShow(it) }

suspend fun SafeSettingViewModel.saveBiometricDialogLastTimeShow(): Unit =
    suspendCoroutineUninterceptedOrReturn { saveBiometricDialogLastTimeShow(it) }
