/*
 * Injects the customer service float window manager into a HomePayFragment. The untyped entry
 * point casts to HomePayFragment and delegates to the typed one, which pulls a value from the
 * provider and writes it through the static setter.
 */
package com.torderel.minicashbox.ui.homepay;

import com.torderel.minicashbox.customer.CustomerServiceFloatWindowManager;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class HomePayFragment_MembersInjector implements MembersInjector {
  private final Provider customerServiceFloatWindowManagerProvider;

  public HomePayFragment_MembersInjector(
      Provider customerServiceFloatWindowManagerProvider) {
    this.customerServiceFloatWindowManagerProvider = customerServiceFloatWindowManagerProvider;
  }

  public static MembersInjector create(
      Provider customerServiceFloatWindowManagerProvider) {
    return new HomePayFragment_MembersInjector(customerServiceFloatWindowManagerProvider);
  }

  /**
   * Throws ClassCastException for any instance that is not a HomePayFragment.
   */
  public void injectMembers(Object instance) {
    injectMembers((HomePayFragment) instance);
  }

  /**
   * Calls the provider on each injection, so the field gets whatever the provider returns at that
   * moment.
   */
  public void injectMembers(HomePayFragment instance) {
    HomePayFragment_MembersInjector.injectCustomerServiceFloatWindowManager(instance,
        (CustomerServiceFloatWindowManager) customerServiceFloatWindowManagerProvider.get());
  }

  /**
   * Writes the field directly, so it must be reachable from this package.
   */
  public static void injectCustomerServiceFloatWindowManager(HomePayFragment instance,
      CustomerServiceFloatWindowManager customerServiceFloatWindowManager) {
    instance.customerServiceFloatWindowManager = customerServiceFloatWindowManager;
  }
}
