/*
 * Declares the single call that injects dependencies into ServiceNotificationFragment.
 */
package com.torderel.minicashbox.ui.message;

public interface ServiceNotificationFragment_GeneratedInjector {
  void injectServiceNotificationFragment(ServiceNotificationFragment serviceNotificationFragment);
}
