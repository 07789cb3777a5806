/*
 * Reuses StorageSetHandler for removals: besides the module name, it only switches the parent into
 * remove mode.
 */
package com.torderel.iboxpaywebview.urihandler;

import android.app.Application;

/**
 * 删除: Storage.remove?key=..
 */
public class StoragRemoveProxyHandler extends StorageSetHandler {

    public static final String MODULE_NAME = "Storage.remove";

    public StoragRemoveProxyHandler(Application application) {
        super(application);
    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }

    /**
     * Returning true is the only difference from StorageSetProxyHandler, which shares the same
     * parent.
     */
    @Override
    public boolean isRemoveMode() {
        return true;
    }
}
