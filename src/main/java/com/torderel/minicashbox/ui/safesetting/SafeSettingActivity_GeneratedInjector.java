package com.torderel.minicashbox.ui.safesetting;

/**
 * Component-side entry point that injects SafeSettingActivity's fields.
 */
public interface SafeSettingActivity_GeneratedInjector {
  void injectSafeSettingActivity(SafeSettingActivity safeSettingActivity);
}
