/*
 * Dagger members injector for HomeActivity. injectMembers takes a
 * CustomerServiceFloatWindowManager from the provider on every call and stores it in the
 * activity's customerServiceFloatWindowManager field through the static setter. The setter can
 * also be called directly.
 */
package com.torderel.minicashbox;

import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HomeActivity_MembersInjector implements MembersInjector {
  /**
   * Raw Provider, so its value is cast at injection time; a value of the wrong type throws
   * ClassCastException there.
   */
  private final Provider customerServiceFloatWindowManagerProvider;

  public HomeActivity_MembersInjector(
      Provider customerServiceFloatWindowManagerProvider) {
    this.customerServiceFloatWindowManagerProvider = customerServiceFloatWindowManagerProvider;
  }

  public static MembersInjector create(
      Provider customerServiceFloatWindowManagerProvider) {
    return new HomeActivity_MembersInjector(customerServiceFloatWindowManagerProvider);
  }

  public void injectMembers(Object instance) {
    // Untyped entry point; passing anything other than a HomeActivity throws ClassCastException.
    injectMembers((HomeActivity) instance);
  }

  public void injectMembers(HomeActivity instance) {
    injectCustomerServiceFloatWindowManager(instance, (CustomerServiceFloatWindowManager) customerServiceFloatWindowManagerProvider.get());
  }

  public static void injectCustomerServiceFloatWindowManager(HomeActivity instance,
      CustomerServiceFloatWindowManager customerServiceFloatWindowManager) {
    // Assigns the field directly, so the field must be visible within this package.
    instance.customerServiceFloatWindowManager = customerServiceFloatWindowManager;
  }
}
