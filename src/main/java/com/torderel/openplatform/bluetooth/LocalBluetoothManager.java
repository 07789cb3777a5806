/*
 * Builds the process-wide Bluetooth parts once: the adapter instance, a new device cache and an
 * event manager wired to both. A disconnect request from the event manager goes through a
 * forwarder that reads the current callback at call time, so setBleDisconnectCallback may come
 * before or after construction, and a null callback drops the request.
 */
package com.torderel.openplatform.bluetooth;

import com.torderel.openplatform.bluetooth.callback.IBleDisconnectCallback;

/**
 * Holds the Bluetooth adapter, the cache of found boxes and the event manager that joins them.
 */
public class LocalBluetoothManager {
    private static LocalBluetoothManager sInstance;
    private final LocalBluetoothAdapter mBluetoothAdapter;
    private final CachedBluetoothDeviceManager mCachedDeviceManager;
    private final BluetoothEventManager mBluetoothEventManager;
    private IBleDisconnectCallback mBleDisconnectCallback;

    private LocalBluetoothManager() {
        mBluetoothAdapter = LocalBluetoothAdapter.getsInstance();
        mCachedDeviceManager = new CachedBluetoothDeviceManager();
        // The event manager keeps this forwarder, so a callback set later is still reached.
        mBluetoothEventManager = new BluetoothEventManager(mBluetoothAdapter, mCachedDeviceManager, () -> {
            // Copied to a local so a concurrent set cannot make it null between the check and the
            // call.
            IBleDisconnectCallback callback = mBleDisconnectCallback;
            if (callback != null) {
                callback.disconnect();
            }
        });
    }

    public static synchronized LocalBluetoothManager getsInstance() {
        if (sInstance == null) {
            sInstance = new LocalBluetoothManager();
        }
        return sInstance;
    }

    public LocalBluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public CachedBluetoothDeviceManager getCachedDeviceManager() {
        return mCachedDeviceManager;
    }

    public BluetoothEventManager getBluetoothEventManager() {
        return mBluetoothEventManager;
    }

    public void setBleDisconnectCallback(IBleDisconnectCallback callback) {
        mBleDisconnectCallback = callback;
    }
}
