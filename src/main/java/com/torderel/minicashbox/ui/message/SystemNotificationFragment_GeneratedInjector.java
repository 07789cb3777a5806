/*
 * Declares the single call that injects dependencies into SystemNotificationFragment.
 */
package com.torderel.minicashbox.ui.message;

public interface SystemNotificationFragment_GeneratedInjector {
  void injectSystemNotificationFragment(SystemNotificationFragment systemNotificationFragment);
}
