/*
 * Supplies CustomerServiceRepository objects built from a CustomerServiceApiProvider and a
 * CustomerServiceConfigCache. Both providers are read inside get, so each call builds a new
 * repository from whatever those providers return at that moment. newInstance accepts dependencies
 * that are already resolved and builds the repository the same way.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServiceRepository_Factory implements Provider<CustomerServiceRepository> {

	private final Provider<CustomerServiceApiProvider> apiProvider;

	private final Provider<CustomerServiceConfigCache> configCacheProvider;

	public CustomerServiceRepository_Factory(Provider<CustomerServiceApiProvider> apiProvider,
											 Provider<CustomerServiceConfigCache> configCacheProvider) {
		this.apiProvider = apiProvider;
		this.configCacheProvider = configCacheProvider;
	}

	public static CustomerServiceRepository_Factory create(Provider<CustomerServiceApiProvider> apiProvider,
														   Provider<CustomerServiceConfigCache> configCacheProvider) {
		return new CustomerServiceRepository_Factory(apiProvider, configCacheProvider);
	}

	public static CustomerServiceRepository newInstance(CustomerServiceApiProvider apiProvider,
														CustomerServiceConfigCache configCache) {
		return new CustomerServiceRepository(apiProvider, configCache);
	}

	@Override
	public CustomerServiceRepository get() {
		return newInstance(apiProvider.get(), configCacheProvider.get());
	}
}
