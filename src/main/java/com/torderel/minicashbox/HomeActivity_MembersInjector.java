package com.torderel.minicashbox;

import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager;

import unnamed.g71;
import unnamed.mk0;

/**
 * Each injectMembers call asks the provider again and overwrites HomeActivity's
 * customerServiceFloatWindowManager.
 */
public final class HomeActivity_MembersInjector implements mk0 {
  private final g71 customerServiceFloatWindowManagerProvider;

  public HomeActivity_MembersInjector(
      g71 customerServiceFloatWindowManagerProvider) {
    this.customerServiceFloatWindowManagerProvider = customerServiceFloatWindowManagerProvider;
  }

  public static mk0 create(
      g71 customerServiceFloatWindowManagerProvider) {
    return new HomeActivity_MembersInjector(customerServiceFloatWindowManagerProvider);
  }

  public void injectMembers(Object instance) {
    // Passing anything that is not a HomeActivity throws ClassCastException.
    injectMembers((HomeActivity) instance);
  }

  public void injectMembers(HomeActivity instance) {
    injectCustomerServiceFloatWindowManager(instance, (CustomerServiceFloatWindowManager) customerServiceFloatWindowManagerProvider.get());
  }

  public static void injectCustomerServiceFloatWindowManager(HomeActivity instance,
      CustomerServiceFloatWindowManager customerServiceFloatWindowManager) {
    // Assigns the field directly, so that field must stay non-private.
    instance.customerServiceFloatWindowManager = customerServiceFloatWindowManager;
  }
}
