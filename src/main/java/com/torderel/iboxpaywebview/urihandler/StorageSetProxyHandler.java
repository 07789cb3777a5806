/*
 * Routes Storage.set requests to StorageSetHandler; unlike StoragRemoveProxyHandler, it leaves
 * remove mode at the parent's default.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 存储: Storage.set?key=..&value={..}
 */
public class StorageSetProxyHandler extends StorageSetHandler {

    public static final String MODULE_NAME = "Storage.set";

    public StorageSetProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }
}
