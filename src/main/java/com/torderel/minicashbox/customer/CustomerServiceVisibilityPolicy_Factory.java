/*
 * Supplies CustomerServiceVisibilityPolicy objects. Each get builds a new policy with an empty
 * path set, so hidden WebView paths recorded on one instance are not seen by another.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServiceVisibilityPolicy_Factory implements Provider<CustomerServiceVisibilityPolicy> {

	public static CustomerServiceVisibilityPolicy_Factory create() {
		return CustomerServiceVisibilityPolicy_Factory.InstanceHolder.INSTANCE;
	}

	public static CustomerServiceVisibilityPolicy newInstance() {
		return new CustomerServiceVisibilityPolicy();
	}

	@Override
	public CustomerServiceVisibilityPolicy get() {
		return newInstance();
	}

	public static final class InstanceHolder {
		private static final CustomerServiceVisibilityPolicy_Factory INSTANCE = new CustomerServiceVisibilityPolicy_Factory();

		private InstanceHolder() {}
	}
}
