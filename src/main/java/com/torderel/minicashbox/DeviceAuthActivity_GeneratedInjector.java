/*
 * Hilt component entry point that injects the fields of a DeviceAuthActivity.
 */
package com.torderel.minicashbox;

public interface DeviceAuthActivity_GeneratedInjector {
  void injectDeviceAuthActivity(DeviceAuthActivity deviceAuthActivity);
}
