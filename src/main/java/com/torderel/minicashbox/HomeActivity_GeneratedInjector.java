/*
 * Interface the activity component implements to inject a HomeActivity's fields.
 */
package com.torderel.minicashbox;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity activity);
}
