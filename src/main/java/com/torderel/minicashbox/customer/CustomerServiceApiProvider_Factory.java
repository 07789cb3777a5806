/*
 * Supplies CustomerServiceApiProvider objects to injection code. The factory itself is a single
 * instance created lazily through InstanceHolder, while get and newInstance build a new provider
 * on every call.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServiceApiProvider_Factory implements Provider<CustomerServiceApiProvider> {

	public static CustomerServiceApiProvider_Factory create() {
		return CustomerServiceApiProvider_Factory.InstanceHolder.INSTANCE;
	}

	public static CustomerServiceApiProvider newInstance() {
		return new CustomerServiceApiProvider();
	}

	@Override
	public CustomerServiceApiProvider get() {
		return newInstance();
	}

	public static final class InstanceHolder {
		private static final CustomerServiceApiProvider_Factory INSTANCE = new CustomerServiceApiProvider_Factory();

		private InstanceHolder() {}
	}
}
