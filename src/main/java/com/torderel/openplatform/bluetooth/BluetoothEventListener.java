/*
 * Callbacks for the adapter's on/off state, the scanning state, and cached devices being added,
 * removed or changing bond state.
 */
package com.torderel.openplatform.bluetooth;

/**
 * Bluetooth events that BluetoothEventManager hands to its listeners.
 */
public interface BluetoothEventListener {
    void onBluetoothStateChanged(int bluetoothState);

    void onScanningStateChanged(boolean started);

    void onDeviceAdded(CachedBluetoothDevice cachedDevice);

    void onDeviceDeleted(CachedBluetoothDevice cachedDevice);

    void onDeviceBondStateChanged(CachedBluetoothDevice cachedDevice, int bondState);
}
