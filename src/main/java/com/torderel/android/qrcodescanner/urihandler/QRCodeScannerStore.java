/*
 * Registers QrCodeScanHandler as the one handler class this UriHandlerRegistry exposes, and hands
 * the Application to the base registry.
 */
package com.torderel.android.qrcodescanner.urihandler;

import android.app.Application;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.UriHandlerRegistry;

public class QRCodeScannerStore extends UriHandlerRegistry {

    public QRCodeScannerStore(Application application) {
        super(application);
    }

    /**
     * The raw Class array is returned as Class<T>[], an unchecked conversion that the annotation
     * silences.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends UriHandler> Class<T>[] registHandlers() {
        return new Class[]{
                QrCodeScanHandler.class
        };
    }

}
