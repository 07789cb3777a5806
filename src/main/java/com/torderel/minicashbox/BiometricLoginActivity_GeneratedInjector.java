/*
 * Declares one injection hook that takes a BiometricLoginActivity instance.
 */
package com.torderel.minicashbox;

public interface BiometricLoginActivity_GeneratedInjector {
  void injectBiometricLoginActivity(BiometricLoginActivity biometricLoginActivity);
}
