/*
 * Interface the activity component implements to inject a LoginActivity's fields.
 */
package com.torderel.minicashbox;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity activity);
}
