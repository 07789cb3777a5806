/*
 * Supplies CustomerServiceConfigCache objects and reads the Context from the injected provider on
 * each get. Every call creates a separate cache object, but all of them use the same preferences
 * file name.
 */
package com.torderel.minicashbox.customer;

import android.content.Context;

import javax.inject.Provider;

public final class CustomerServiceConfigCache_Factory implements Provider<CustomerServiceConfigCache> {
	private final Provider<Context> contextProvider;

	public CustomerServiceConfigCache_Factory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	public static CustomerServiceConfigCache_Factory create(Provider<Context> contextProvider) {
		return new CustomerServiceConfigCache_Factory(contextProvider);
	}

	public static CustomerServiceConfigCache newInstance(Context context) {
		return new CustomerServiceConfigCache(context);
	}

	@Override
	public CustomerServiceConfigCache get() {
		return newInstance(contextProvider.get());
	}
}
