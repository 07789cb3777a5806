package com.torderel.minicashbox.repository;

import com.torderel.minicashbox.datasource.remote.UploadFileDataSource;

import unnamed.g71;

public final class UploadFileRepository_Factory implements g71 {
    private final g71 dataSourceProvider;

    public UploadFileRepository_Factory(g71 provider) {
        this.dataSourceProvider = provider;
    }

    public static UploadFileRepository_Factory create(g71 provider) {
        return new UploadFileRepository_Factory(provider);
    }

    public static UploadFileRepository newInstance(UploadFileDataSource uploadFileDataSource) {
        return new UploadFileRepository(uploadFileDataSource);
    }

    @Override
    public UploadFileRepository get() {
        // Asks the provider on every call and builds a new repository each time. A provider of the
        // wrong type fails here with ClassCastException.
        return newInstance((UploadFileDataSource) this.dataSourceProvider.get());
    }
}
