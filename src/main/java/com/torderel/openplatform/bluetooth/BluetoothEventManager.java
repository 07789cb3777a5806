/*
 * Collects Bluetooth events from two sources and forwards them to registered
 * BluetoothEventListener objects. System broadcasts arrive through a receiver and are routed by
 * action to an EventHandler from mHandlerMap. Scan callbacks come from LocalBluetoothAdapter and
 * are moved to the main thread with RxJava. Found devices pass a box-name check, are looked up or
 * created in the shared CachedBluetoothDeviceManager, and then reach listeners. Every dispatch
 * loops over a copy of mCallbacks while holding its lock, so a listener that registers or
 * unregisters during a callback does not disturb the loop.
 */
package com.torderel.openplatform.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.bluetooth.callback.IBleDisconnectCallback;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.util.CashBoxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 实现蓝牙的事件管理类.
 */
public class BluetoothEventManager {
    /**
     * 回调对象集合
     */
    private final ArrayList<BluetoothEventListener> mCallbacks = new ArrayList<>();
    /**
     * 缓存的设备管理对象
     */
    private final CachedBluetoothDeviceManager mDeviceManager;

    /**
     * Holds one handler per broadcast action; a second addHandler call for the same action
     * replaces the first.
     */
    private final Map<String, EventHandler> mHandlerMap;
    private final IntentFilter mAdapterIntentFilter;

    /**
     * 广播接收者
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Adapter-level broadcasts such as ACTION_STATE_CHANGED carry no device extra, so
            // device can be null here.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            EventHandler handler = mHandlerMap.get(action);
            // Actions with no handler are ignored.
            if (handler != null)
                handler.onReceive(context, intent, device);
        }
    };


    private LocalBluetoothAdapter.BleScanStateChange mBleScanStateChange = new LocalBluetoothAdapter.BleScanStateChange() {
        /**
         * 扫描到设备的回调
         *
         * @param newDevice
         */
        @Override
        public void deviceFounded(BluetoothDevice newDevice) {
            // 扫描到的设备为空则忽略
            if (newDevice == null) {
                return;
            }
            // Only devices whose name passes CashBoxUtils.isBoxUDID go on; the broadcast path in
            // DeviceFoundHandler applies the same check.
            if (!isBoxSn(newDevice.getName())) {
                // 不是盒子的设备不处理
                return;
            }


            // Hands the device to the main thread so dispatchDeviceAdded runs there rather than on
            // the scan callback's thread.
            Flowable.just(newDevice).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BluetoothDevice>() {
                @Override
                public void accept(BluetoothDevice device) throws Exception {
                    dispatchDeviceAdded(device);
                }
            });

        }

        @Override
        public void scanStarted() {
            // After a 100 ms timer the completion runs on the main thread, and only then are
            // listeners told that scanning started.
            Flowable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new Action() {
                @Override
                public void run() {
                    dispatchScanStateChange(true);
                }
            }).subscribe();

        }

        @Override
        public void scanStoped() {
            // Stop notices wait 200 ms, twice the start delay. A start and stop reported close
            // together therefore reach listeners in that order.
            Flowable.just(1).delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            dispatchScanStateChange(false);

                        }
                    }).subscribe();

        }
    };

    /**
     * The handlers must all be added before registerReceiver, because the filter given to the
     * system is built from those addHandler calls.
     */
    public BluetoothEventManager(LocalBluetoothAdapter newAdapter,
                                 CachedBluetoothDeviceManager newManager,
                                 IBleDisconnectCallback disconnectCallback) {

        Log.INSTANCE.verbose("蓝牙事件管理对象的实例化");
        mDeviceManager = newManager;
        mAdapterIntentFilter = new IntentFilter();
        mHandlerMap = new HashMap<>();
        /**
         * 监听当前蓝牙适配器状态发生改变的广播
         *
         * @see android.bluetooth.BluetoothAdapter#ACTION_STATE_CHANGED
         * @see android.bluetooth.BluetoothAdapter#EXTRA_STATE
         * @see android.bluetooth.BluetoothAdapter#EXTRA_PREVIOUS_STATE
         */
        addHandler(BluetoothAdapter.ACTION_STATE_CHANGED, new AdapterStateChangedHandler(disconnectCallback));
        /**
         * 监听蓝牙设备开始搜索的广播
         *
         * @see android.bluetooth.BluetoothAdapter#ACTION_DISCOVERY_STARTED
         */
        addHandler(BluetoothAdapter.ACTION_DISCOVERY_STARTED, new ScanningStateChangedHandler(true));
        /**
         * 监听蓝牙设备搜索成功结束的广播
         *
         * @see android.bluetooth.BluetoothAdapter#ACTION_DISCOVERY_FINISHED
         */
        addHandler(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, new ScanningStateChangedHandler(false));

        /**
         * 监听蓝牙设备搜索到设备的广播
         *
         * @see android.bluetooth.BluetoothDevice#ACTION_FOUND
         * @see android.bluetooth.BluetoothDevice#EXTRA_CLASS
         * @see android.bluetooth.BluetoothDevice#EXTRA_NAME
         * @see android.bluetooth.BluetoothDevice#EXTRA_RSSI
         */
        addHandler(BluetoothDevice.ACTION_FOUND, new DeviceFoundHandler());
        /**
         * 监听当前蓝牙的UUID被发现的广播
         *
         * @see android.bluetooth.BluetoothDevice#ACTION_UUID
         * @see android.bluetooth.BluetoothDevice#EXTRA_UUID
         */
        addHandler(BluetoothDevice.ACTION_UUID, new ServiceUUIDFoundHandler());
        /**
         * 监听当前蓝牙配对状态发生改变的广播
         *
         * @see android.bluetooth.BluetoothDevice#ACTION_BOND_STATE_CHANGED
         * @see android.bluetooth.BluetoothDevice#EXTRA_BOND_STATE
         * @see android.bluetooth.BluetoothDevice#EXTRA_PREVIOUS_BOND_STATE
         */
        addHandler(BluetoothDevice.ACTION_BOND_STATE_CHANGED, new BondStateChangedHandler());
        /**
         * 监听设备配对请求的广播
         *
         * @see android.bluetooth.BluetoothDevice#ACTION_PAIRING_REQUEST
         */
        addHandler(BluetoothDevice.ACTION_PAIRING_REQUEST, new PairingCancelHandler());
        // 注册监听广播到上下文中
        CashBoxContext.getsInstance().getContext().registerReceiver(mBroadcastReceiver, mAdapterIntentFilter);
        // From here on scan callbacks can call dispatchDeviceAdded and dispatchScanStateChange, so
        // mDeviceManager must already be set.
        newAdapter.registBleScanCallback(mBleScanStateChange);
    }

    /**
     * Puts the action into both the lookup map and the receiver's filter, which keeps the two in
     * step.
     */
    public void addHandler(String action, EventHandler handler) {

        mHandlerMap.put(action, handler);
        mAdapterIntentFilter.addAction(action);
    }

    /**
     * Makes a snapshot so listeners can be iterated without touching the live list.
     */
    private List<BluetoothEventListener> createBackupListenerList() {
        return new ArrayList<>(mCallbacks);
    }

    /**
     * 分发设备被添加的通知
     *
     * @param newDevice 添加的设备
     */
    private synchronized void dispatchDeviceAdded(BluetoothDevice newDevice) {

        // findDevice matches by name. A device already cached under the same name is reused and
        // not replaced.
        CachedBluetoothDevice cachedDevice = mDeviceManager.findDevice(newDevice);
        if (cachedDevice == null) {
            String name = newDevice.getName();

            // CachedBluetoothDevice's constructor already reads the class; setBtClass repeats it
            // and ignores null.
            cachedDevice = new CachedBluetoothDevice(newDevice);
            cachedDevice.setBtClass(newDevice.getBluetoothClass());
            String deviceName = cachedDevice.getName();
            Log.INSTANCE.info("蓝牙搜索到新设备 : " + name + " , " + deviceName);
            // This overload drops the new entry if another cached device already has the same
            // name.
            mDeviceManager.addDevice(cachedDevice);
        }
        // 回调对象的集合加锁
        synchronized (mCallbacks) {
            // 创建一个回调的集合对象
            List<BluetoothEventListener> backupList = createBackupListenerList();
            // 循环回调集合,调用接口方法
            for (BluetoothEventListener listener : backupList) {
                // Listeners are notified even when the device was already cached, so the same
                // device can be reported on every scan hit.
                listener.onDeviceAdded(cachedDevice);
            }
        }
    }

    /**
     * 分发扫描状态的通知
     *
     * @param started 扫描的状态
     */
    private void dispatchScanStateChange(boolean started) {
        // 回调对象的集合加锁
        synchronized (mCallbacks) {
            // 创建一个回调的集合对象
            List<BluetoothEventListener> backupList = createBackupListenerList();
            // 循环回调集合,调用接口方法
            for (int i = 0; i < backupList.size(); i++) {
                // The size check keeps get(i) inside the copy, which does not change while
                // listeners are called.
                if (i < backupList.size()) {
                    // A listener that throws is logged, and the remaining listeners are still
                    // called. The other dispatch loops here have no such guard.
                    try {
                        backupList.get(i).onScanningStateChanged(started);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The same name rule is used for scan callbacks, found broadcasts and UUID broadcasts.
     */
    private boolean isBoxSn(String name) {
        return CashBoxUtils.isBoxUDID(name);
    }

    /**
     * 蓝牙广播发现事件
     */
    public interface EventHandler {
        /**
         * 蓝牙广播发现事件
         *
         * @param context
         * @param intent
         * @param device
         */
        void onReceive(Context context, Intent intent, BluetoothDevice device);
    }

    /**
     * 接受蓝牙适配器状态变化广播事件
     */
    public class AdapterStateChangedHandler implements EventHandler {

        /**
         * May be null; a null callback just skips the disconnect step.
         */
        private IBleDisconnectCallback mDisconnectCallback;

        public AdapterStateChangedHandler(IBleDisconnectCallback disconnectCallback) {
            mDisconnectCallback = disconnectCallback;
        }

        /**
         * Falls back to -1 when the state extra is missing, and listeners receive that -1
         * unchanged.
         */
        public void onReceive(Context context, Intent intent, BluetoothDevice device) {
            // 获取当前蓝牙的状态
            int mState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

            Log.INSTANCE.debug("蓝牙状态发生改变,当前状态 : " + mState + " , 当前设备 = " + device);
            // On STATE_OFF the disconnect callback runs before listeners hear of the change.
            // Listeners are told about every state, not only off.
            if (BluetoothAdapter.STATE_OFF == mState) {
                Log.INSTANCE.debug("蓝牙已经关闭");
                if (mDisconnectCallback != null) {
                    mDisconnectCallback.disconnect();
                }
            }
            // 回调对象集合加锁
            synchronized (mCallbacks) {
                // 调用回调的方法
                for (BluetoothEventListener callback : createBackupListenerList()) {
                    callback.onBluetoothStateChanged(mState);
                }
            }
        }
    }

    /**
     * 接受扫描状态变化的通知事件
     */
    public class ScanningStateChangedHandler implements EventHandler {

        /**
         * Fixed when the handler is built; the constructor registers one instance with true for
         * discovery start and one with false for discovery finish.
         */
        private final boolean mStarted;

        public ScanningStateChangedHandler(boolean started) {
            this.mStarted = started;
        }

        public void onReceive(Context context, Intent intent, BluetoothDevice device) {

            Log.INSTANCE.debug("蓝牙的扫描状态发生改变,当前是否为扫描 : " + mStarted + " , 当前设备 = " + device);
            // Broadcast scan changes are sent at once, while adapter callbacks go through the
            // delayed Rx path above.
            dispatchScanStateChange(mStarted);
        }
    }

    /**
     * 接收扫描到设备的通知
     */
    public class DeviceFoundHandler implements EventHandler {

        private DeviceFoundHandler() {
        }

        /**
         * ACTION_FOUND always carries a device, which the name lookup below relies on.
         */
        public void onReceive(Context context, Intent intent, BluetoothDevice device) {
            Log.INSTANCE.debug("蓝牙扫描到设备,设备名称 : " + device.getName() + " , 当前设备 = " + device);
            // 判断发现的设备是否为盒子
            if (!isBoxSn(device.getName())) {
                Log.INSTANCE.debug("蓝牙扫描到设备, 但发现不是属于盒子的设备");
                return;
            }

            // Runs on whatever thread delivers the broadcast. Because dispatchDeviceAdded is
            // synchronized, it cannot overlap a scan callback's dispatch.
            dispatchDeviceAdded(device);
        }
    }

    /**
     * 判断发现UUID的设备是否为盒子
     */
    public class ServiceUUIDFoundHandler implements EventHandler {

        private ServiceUUIDFoundHandler() {
        }

        /**
         * Only logs non-box names; no listener is notified for UUID broadcasts.
         */
        public void onReceive(Context context, Intent intent, BluetoothDevice device) {

            if (!isBoxSn(device.getName())) {
                Log.INSTANCE.debug("###### BluetoothDevice's name is not a supported box.");
            }

        }
    }

    /**
     * 接收蓝牙配对状态的改变事件
     *
     * @see android.bluetooth.BluetoothDevice#ACTION_BOND_STATE_CHANGED
     * @see android.bluetooth.BluetoothDevice#EXTRA_BOND_STATE
     * @see android.bluetooth.BluetoothDevice#EXTRA_PREVIOUS_BOND_STATE
     */
    public class BondStateChangedHandler implements EventHandler {

        private BondStateChangedHandler() {
        }

        public void onReceive(Context context, Intent intent, BluetoothDevice device) {
            if (device == null) {
                Log.INSTANCE.debug("获取连接的蓝牙设备为空");
                return;
            }
            // 获取当前蓝牙配对的状态
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

            Log.INSTANCE.debug("蓝牙设备当前的连接状态发生改变, 设备名 : " + device.getName() + " , 当前状态 " + bondState);
            // Bond changes reach listeners only for devices already in the cache; devices seen
            // only by bonding are ignored.
            CachedBluetoothDevice cachedDevice = mDeviceManager.findDevice(device);
            if (cachedDevice != null) {
                synchronized (mCallbacks) {
                    // 调用回调集合中的方法
                    for (BluetoothEventListener callback : createBackupListenerList()) {
                        callback.onDeviceBondStateChanged(cachedDevice, bondState);
                    }
                }
            }
        }
    }

    /**
     * 接收蓝牙配对请求的事件
     *
     * @see android.bluetooth.BluetoothDevice#ACTION_PAIRING_REQUEST
     */
    public static class PairingCancelHandler implements EventHandler {

        private PairingCancelHandler() {
        }

        /**
         * Only logs the pairing request; it leaves the pairing itself alone.
         */
        public void onReceive(Context context, Intent intent, BluetoothDevice device) {
            Log.INSTANCE.debug("蓝牙配对的状态发生变化, 当前设备 : " + device);
        }

    }

    /**
     * 在分类内添加一个回调事件对象
     *
     * @param callback 回调事件
     */
    public void registerCallback(BluetoothEventListener callback) {
        synchronized (mCallbacks) {
            // A listener already in the list (by equals) is not added twice, so it gets each event
            // once.
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    public void unRegisterCallback(BluetoothEventListener callback) {
        synchronized (mCallbacks) {

            // Removes one matching entry; removing a listener that is not registered does nothing.
            mCallbacks.remove(callback);
        }
    }

}
