package com.torderel.wallet.kits.core;

import android.app.Application;

import com.torderel.commonlib.logger.Log;

/**
 * A set of handlers. Making the registry registers each handler it lists with {@link JsBridge}.
 */
public abstract class UriHandlerRegistry {

    public UriHandlerRegistry(Application application) {
        for (Class<? extends UriHandler> type : registHandlers()) {
            try {
                JsBridge.register(type.getConstructor(Application.class).newInstance(application));
            } catch (Exception e) {
                Log.INSTANCE.error(e, "handler " + type.getName() + " not registered");
            }
        }
    }

    public abstract <T extends UriHandler> Class<T>[] registHandlers();
}
