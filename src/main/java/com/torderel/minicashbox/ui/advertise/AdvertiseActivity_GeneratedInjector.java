package com.torderel.minicashbox.ui.advertise;

/**
 * Component-side entry point that injects AdvertiseActivity's fields.
 */
public interface AdvertiseActivity_GeneratedInjector {
  void injectAdvertiseActivity(AdvertiseActivity advertiseActivity);
}
