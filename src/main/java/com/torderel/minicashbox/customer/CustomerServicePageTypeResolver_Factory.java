/*
 * Supplies CustomerServicePageTypeResolver objects through a single lazily created factory in
 * InstanceHolder. get and newInstance return a new resolver each time, which is harmless because
 * the resolver keeps no state.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServicePageTypeResolver_Factory implements Provider<CustomerServicePageTypeResolver> {

	public static CustomerServicePageTypeResolver_Factory create() {
		return CustomerServicePageTypeResolver_Factory.InstanceHolder.INSTANCE;
	}

	public static CustomerServicePageTypeResolver newInstance() {
		return new CustomerServicePageTypeResolver();
	}

	@Override
	public CustomerServicePageTypeResolver get() {
		return newInstance();
	}

	public static final class InstanceHolder {
		private static final CustomerServicePageTypeResolver_Factory INSTANCE = new CustomerServicePageTypeResolver_Factory();

		private InstanceHolder() {}
	}
}
