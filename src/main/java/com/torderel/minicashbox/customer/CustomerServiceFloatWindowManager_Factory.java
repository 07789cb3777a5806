/*
 * Supplies CustomerServiceFloatWindowManager objects built from five collaborators: repository,
 * user session, navigator, visibility policy and page type resolver. The constructor only stores
 * the providers. They are first queried inside get, where each provider is asked once per call and
 * the results go to the manager constructor in that fixed order.
 */
package com.torderel.minicashbox.customer;

import javax.inject.Provider;

public final class CustomerServiceFloatWindowManager_Factory implements Provider<CustomerServiceFloatWindowManager> {
	private final Provider<CustomerServiceRepository> repositoryProvider;

	private final Provider<CustomerServiceUserSession> userSessionProvider;

	private final Provider<CustomerServiceNavigator> navigatorProvider;

	private final Provider<CustomerServiceVisibilityPolicy> visibilityPolicyProvider;

	private final Provider<CustomerServicePageTypeResolver> pageTypeResolverProvider;

	public CustomerServiceFloatWindowManager_Factory(Provider<CustomerServiceRepository> repositoryProvider,
													 Provider<CustomerServiceUserSession> userSessionProvider,
													 Provider<CustomerServiceNavigator> navigatorProvider,
													 Provider<CustomerServiceVisibilityPolicy> visibilityPolicyProvider,
													 Provider<CustomerServicePageTypeResolver> pageTypeResolverProvider) {
		this.repositoryProvider = repositoryProvider;
		this.userSessionProvider = userSessionProvider;
		this.navigatorProvider = navigatorProvider;
		this.visibilityPolicyProvider = visibilityPolicyProvider;
		this.pageTypeResolverProvider = pageTypeResolverProvider;
	}

	/**
	 * Static entry point that does the same as the constructor, keeping the same create style as
	 * the other factories in this package.
	 */
	public static CustomerServiceFloatWindowManager_Factory create(Provider<CustomerServiceRepository> repositoryProvider,
																   Provider<CustomerServiceUserSession> userSessionProvider,
																   Provider<CustomerServiceNavigator> navigatorProvider,
																   Provider<CustomerServiceVisibilityPolicy> visibilityPolicyProvider,
																   Provider<CustomerServicePageTypeResolver> pageTypeResolverProvider) {
		return new CustomerServiceFloatWindowManager_Factory(repositoryProvider, userSessionProvider, navigatorProvider, visibilityPolicyProvider, pageTypeResolverProvider);
	}

	/**
	 * Builds a manager from dependencies that are already resolved, without using the providers.
	 * get delegates here, so both paths construct the manager in the same way.
	 */
	public static CustomerServiceFloatWindowManager newInstance(CustomerServiceRepository repository,
																CustomerServiceUserSession userSession,
																CustomerServiceNavigator navigator,
																CustomerServiceVisibilityPolicy visibilityPolicy,
																CustomerServicePageTypeResolver pageTypeResolver) {
		return new CustomerServiceFloatWindowManager(repository, userSession, navigator, visibilityPolicy, pageTypeResolver);
	}

	@Override
	public CustomerServiceFloatWindowManager get() {
		// Whether the manager shares its collaborators with other objects depends only on what
		// each provider returns. A provider that hands out one instance gives shared state, and
		// one that builds a new object gives this manager its own copy.
		return newInstance(repositoryProvider.get(), userSessionProvider.get(), navigatorProvider.get(), visibilityPolicyProvider.get(), pageTypeResolverProvider.get());
	}
}
