/*
 * Declares the single call that Hilt_PayFailedActivity.inject() invokes on the cast activity
 * component.
 */
package com.torderel.minicashbox.ui.failed;

public interface PayFailedActivity_GeneratedInjector {
  void injectPayFailedActivity(PayFailedActivity payFailedActivity);
}
