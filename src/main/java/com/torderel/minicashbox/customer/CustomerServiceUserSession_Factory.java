/*
 * Supplies CustomerServiceUserSession objects. The factory is a single lazily created instance in
 * InstanceHolder, and each get returns a new session object that keeps no state.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServiceUserSession_Factory implements Provider<CustomerServiceUserSession> {

	public static CustomerServiceUserSession_Factory create() {
		return CustomerServiceUserSession_Factory.InstanceHolder.INSTANCE;
	}

	public static CustomerServiceUserSession newInstance() {
		return new CustomerServiceUserSession();
	}

	@Override
	public CustomerServiceUserSession get() {
		return newInstance();
	}

	public static final class InstanceHolder {
		private static final CustomerServiceUserSession_Factory INSTANCE = new CustomerServiceUserSession_Factory();

		private InstanceHolder() {}
	}
}
