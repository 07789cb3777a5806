package com.torderel.openplatform.bluetooth.callback;

/**
 * Told when Bluetooth is switched off, so the open box connection can be dropped.
 */
public interface IBleDisconnectCallback {
    void disconnect();
}
