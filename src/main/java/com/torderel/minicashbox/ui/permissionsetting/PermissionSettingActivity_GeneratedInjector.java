/*
 * Declares the call that Hilt's component implements to fill PermissionSettingActivity's injected
 * fields.
 */
package com.torderel.minicashbox.ui.permissionsetting;

public interface PermissionSettingActivity_GeneratedInjector {
  void injectPermissionSettingActivity(PermissionSettingActivity permissionSettingActivity);
}
