package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.UnionPayDataSource;

import unnamed.g71;

public final class UnionPayRepository_Factory implements g71 {
    private final g71 dataSourceProvider;

    public UnionPayRepository_Factory(g71 provider) {
        this.dataSourceProvider = provider;
    }

    public static UnionPayRepository_Factory create(g71 provider) {
        return new UnionPayRepository_Factory(provider);
    }

    public static UnionPayRepository newInstance(UnionPayDataSource unionPayDataSource) {
        return new UnionPayRepository(unionPayDataSource);
    }

    @Override
    public UnionPayRepository get() {
        // Asks the provider for a fresh data source on every call and builds a new repository each
        // time. A provider of the wrong type fails here with ClassCastException.
        return newInstance((UnionPayDataSource) this.dataSourceProvider.get());
    }
}
