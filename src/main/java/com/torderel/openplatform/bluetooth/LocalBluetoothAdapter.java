/*
 * Wraps the default Android Bluetooth adapter as one process-wide instance and keeps its own BLE
 * scan flag beside the adapter's discovery state. startScanning chooses a BLE scan or classic
 * discovery, stopScanning ends whichever is running, and isDiscovering reports either, which stops
 * a second scan from starting. When a StandInBox is picked, Bluetooth counts as enabled and a scan
 * starts and stops at once. The single registered BleScanStateChange hears found devices and BLE
 * scan starts and stops.
 */
package com.torderel.openplatform.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.connection.standin.StandInBox;

/**
 * The phone's Bluetooth adapter. Scanning uses BLE when the phone supports it, so found devices
 * arrive through {@link BleScanStateChange}; otherwise it falls back to classic discovery, whose
 * results arrive as broadcasts to BluetoothEventManager.
 */
@SuppressLint("MissingPermission")
public class LocalBluetoothAdapter {
    private static LocalBluetoothAdapter sInstance;
    private final BluetoothAdapter mAdapter;
    /**
     * Only one callback is kept: registering another replaces it, and null silences the reports.
     */
    private BleScanStateChange mBleScanCallback;
    /**
     * Set only when a BLE scan starts and cleared on stop or scan failure; classic discovery is
     * tracked by the adapter itself.
     */
    private boolean mBleScanning;

    /**
     * Receives the results and state of a BLE scan.
     */
    public interface BleScanStateChange {
        void deviceFounded(BluetoothDevice device);

        void scanStarted();

        void scanStoped();
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mBleScanCallback != null) {
                mBleScanCallback.deviceFounded(result.getDevice());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.INSTANCE.error("ble scan failed: " + errorCode);
            // Clearing the flag lets isDiscovering return false, so a new scan can start.
            mBleScanning = false;
            if (mBleScanCallback != null) {
                mBleScanCallback.scanStoped();
            }
        }
    };

    private LocalBluetoothAdapter() {
        // Null on a phone with no Bluetooth adapter, which is why the methods below check it
        // before use.
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static synchronized LocalBluetoothAdapter getsInstance() {
        if (sInstance == null) {
            sInstance = new LocalBluetoothAdapter();
        }
        return sInstance;
    }

    public void registBleScanCallback(BleScanStateChange callback) {
        mBleScanCallback = callback;
    }

    public boolean checkSupportBle() {
        return CashBoxContext.getsInstance().getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        // A picked StandInBox counts as enabled even with no adapter or with Bluetooth off.
        return StandInBox.isPicked() || mAdapter != null && mAdapter.isEnabled();
    }

    public boolean isDiscovering() {
        return mBleScanning || (mAdapter != null && mAdapter.isDiscovering());
    }

    /**
     * Turning Bluetooth on or off completes later; its broadcast reports the new state.
     */
    public void setBluetoothEnabled(boolean enabled) {
        if (mAdapter == null) {
            return;
        }
        if (enabled) {
            mAdapter.enable();
        } else {
            mAdapter.disable();
        }
    }

    public void startScanning() {
        if (StandInBox.isPicked()) {
            // StandInBox is the one box in range (CashBoxContext.btScan reports it): the scan ends at once.
            if (mBleScanCallback != null) {
                mBleScanCallback.scanStarted();
                mBleScanCallback.scanStoped();
            }
            return;
        }
        // Returns with no callback when Bluetooth is off or a scan of either kind is running, so
        // scans never overlap.
        if (!isEnabled() || isDiscovering()) {
            return;
        }
        // Without the BLE feature or a scanner, classic discovery runs instead; that path sets no
        // BLE flag and fires no scanStarted.
        BluetoothLeScanner scanner = checkSupportBle() ? mAdapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            mAdapter.startDiscovery();
            return;
        }
        scanner.startScan(mScanCallback);
        mBleScanning = true;
        if (mBleScanCallback != null) {
            mBleScanCallback.scanStarted();
        }
    }

    public void stopScanning() {
        if (mAdapter == null) {
            return;
        }
        // Classic discovery and the BLE scan are stopped independently, since either may be
        // running.
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        // scanStoped fires only when a BLE scan was running, not for cancelled classic discovery.
        if (mBleScanning) {
            mBleScanning = false;
            BluetoothLeScanner scanner = mAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(mScanCallback);
            }
            if (mBleScanCallback != null) {
                mBleScanCallback.scanStoped();
            }
        }
    }
}
