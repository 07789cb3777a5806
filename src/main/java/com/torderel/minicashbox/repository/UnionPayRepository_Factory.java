/*
 * Builds UnionPayRepository instances for javax.inject wiring: get resolves the data source
 * provider on every call and passes the result to newInstance, so each get yields a new
 * repository.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.UnionPayDataSource;

import javax.inject.Provider;

public final class UnionPayRepository_Factory implements Provider {
    private final Provider dataSourceProvider;

    public UnionPayRepository_Factory(Provider provider) {
        this.dataSourceProvider = provider;
    }

    public static UnionPayRepository_Factory create(Provider provider) {
        return new UnionPayRepository_Factory(provider);
    }

    public static UnionPayRepository newInstance(UnionPayDataSource unionPayDataSource) {
        return new UnionPayRepository(unionPayDataSource);
    }

    @Override
    public UnionPayRepository get() {
        // Unchecked cast: if the raw provider yields anything but a UnionPayDataSource, a
        // ClassCastException is thrown here.
        return newInstance((UnionPayDataSource) this.dataSourceProvider.get());
    }
}
