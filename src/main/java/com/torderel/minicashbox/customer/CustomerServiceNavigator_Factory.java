/*
 * Supplies CustomerServiceNavigator objects. The factory is a single lazily created instance in
 * InstanceHolder, and each get or newInstance call returns a new, stateless navigator.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServiceNavigator_Factory implements Provider<CustomerServiceNavigator> {

	public static CustomerServiceNavigator_Factory create() {
		return CustomerServiceNavigator_Factory.InstanceHolder.INSTANCE;
	}

	public static CustomerServiceNavigator newInstance() {
		return new CustomerServiceNavigator();
	}

	@Override
	public CustomerServiceNavigator get() {
		return newInstance();
	}

	public static final class InstanceHolder {
		private static final CustomerServiceNavigator_Factory INSTANCE = new CustomerServiceNavigator_Factory();

		private InstanceHolder() {}
	}
}
