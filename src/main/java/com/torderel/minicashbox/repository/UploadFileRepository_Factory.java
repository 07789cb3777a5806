/*
 * Builds UploadFileRepository instances for javax.inject wiring: get resolves the data source
 * provider on every call and passes it to newInstance, so each get yields a new repository.
 */
package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.UploadFileDataSource;

import javax.inject.Provider;

public final class UploadFileRepository_Factory implements Provider {
    private final Provider dataSourceProvider;

    public UploadFileRepository_Factory(Provider provider) {
        this.dataSourceProvider = provider;
    }

    public static UploadFileRepository_Factory create(Provider provider) {
        return new UploadFileRepository_Factory(provider);
    }

    public static UploadFileRepository newInstance(UploadFileDataSource uploadFileDataSource) {
        return new UploadFileRepository(uploadFileDataSource);
    }

    @Override
    public UploadFileRepository get() {
        // Unchecked cast: if the raw provider yields anything but an UploadFileDataSource, a
        // ClassCastException is thrown here.
        return newInstance((UploadFileDataSource) this.dataSourceProvider.get());
    }
}
