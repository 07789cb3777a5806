/*
 * Routes Storage.get requests to the inherited StorageGetHandler logic; only the module name is
 * supplied here.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 读取: Storage.get?key=..
 */
public class StorageGetProxyHandler extends StorageGetHandler {

    public static final String MODULE_NAME = "Storage.get";

    public StorageGetProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}
