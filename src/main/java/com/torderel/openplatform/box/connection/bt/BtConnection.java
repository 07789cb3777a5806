/*
 * Keeps one Bluetooth link to a cash box and passes its traffic to registered listeners. Devices
 * whose names start with "01364" or "01365" use a BLE GATT link; all other devices use a classic
 * RFCOMM socket. BLE reports connected only after service discovery finds both characteristics and
 * a notification descriptor write is confirmed; classic reports connected when ConnectThread hands
 * its open socket to ConnectedThread. Received bytes from either path go through onRead, and write
 * sends to the socket stream or to the write characteristic in 20-byte packets.
 * disConnectThreadAndGatt resets the shared state (the flag, both threads, the Gatt and the cached
 * device) that caller, main-looper, GATT-callback and worker threads all touch.
 */
package com.torderel.openplatform.box.connection.bt;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.openplatform.bluetooth.CachedBluetoothDevice;
import com.torderel.openplatform.bluetooth.CachedBluetoothDeviceManager;
import com.torderel.openplatform.bluetooth.LocalBluetoothAdapter;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.bluetooth.callback.IBleDisconnectCallback;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.IBoxConnection;
import com.torderel.openplatform.box.connection.IBoxConnectionCallBack;
import com.torderel.openplatform.box.connection.standin.StandInBox;
import com.torderel.openplatform.box.connection.standin.StandInBoxConnection;
import com.torderel.openplatform.util.ByteUtils;
import com.torderel.openplatform.util.CashBoxUtils;
import com.torderel.openplatform.util.Constants;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * 1.BLE 和 经典蓝牙 连接方式，如果属于"01364"和"01365" 就是BLE 的连接方式
 */
public class BtConnection implements IBoxConnection {
    /**
     * Value returned by getType.
     */
    private static final String BT_TYPE = "bt";

    /**
     * Created once by getsInstance and shared by every caller afterwards.
     */
    private static BtConnection sInstance;
    /**
     * Every add, remove and notification loop locks on this list, so listeners can be registered
     * from any thread while callbacks are delivered.
     */
    private final ArrayList<BoxConnectionListener> mBoxConnectionListeners = new ArrayList<>();
    private CashBoxContext mCashBoxContext;
    /**
     * Non-null while a BLE link is open or being attempted. isConnected and write take a non-null
     * value to mean the BLE path is active. Only disConnectThreadAndGatt clears it, after close().
     */
    private BluetoothGatt mBluetoothGatt;
    /**
     * Only read and set through isEnabled and enable; nothing else in this class reads it.
     */
    private boolean mEnabled = true;
    /**
     * Set true only by onConnected. isConnected also requires a live ConnectedThread or Gatt, so
     * this flag alone is not enough.
     */
    private boolean mIsConnected = false;
    private BluetoothAdapter mLocalAdapter;
    private LocalBluetoothManager mBtManager;
    /**
     * Filled by the constructor lookup or setCachedBluetoothDevice and cleared by every disconnect
     * path. connect(IBoxConnectionCallBack) reads it to skip reconnecting or to choose the device.
     */
    private CachedBluetoothDevice mCachedDevice;
    /**
     * Device from the most recent connect(CachedBluetoothDevice, ...). The GATT retry in
     * onConnectionStateChange reconnects to it.
     */
    private BluetoothDevice mDevice;
    /**
     * Bound to the main looper in initHandler. It runs the connect timeout and the
     * connection-priority request.
     */
    private Handler mHandler;
    private BluetoothGattCallback mBlueGattCallBack;
    /**
     * Both characteristics stay null until onServicesDiscovered matches their UUIDs.
     * writeBufferByBle refuses to write while the write characteristic is null.
     */
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGattCharacteristic mReadCharacteristic;
    /**
     * Compared against UUID.toString(), which returns lowercase text, so these constants must stay
     * lowercase to match.
     */
    private static final String WRITE_CHARACTER_UUID = "0000ff01-0000-1000-8000-00805f9b34fb";
    private static final String READ_CHARACTER_UUID = "0000ff02-0000-1000-8000-00805f9b34fb";
    /**
     * Pending split-write state. mByteNext holds the bytes after the first packet, and
     * onCharacteristicWrite sends them only while mIsNeedPart is true.
     */
    private boolean mIsNeedPart;
    private byte[] mByteNext;
    /**
     * Set by onDescriptorWrite on the GATT callback thread and polled by handleNotification on an
     * io thread; volatile makes each poll see the latest write.
     */
    private volatile boolean mDescriptorWritten;

    /**
     * Posted for 30 s by connectBlueDeviceByBle and by each GATT retry, and cancelled by every
     * connection-state callback. If it fires, no state callback came in time, so the Gatt is
     * closed and listeners get onDisconnected.
     */
    private Runnable mRunConnectTimeOut = new Runnable() {
        @Override
        public void run() {
            disConnectThreadAndGatt();
            notifyDisconnected();
        }
    };
    private static final int TIME_ONE_SECOND_MILLIS = 1000;//一秒
    /**
     * Largest payload per BLE characteristic write; longer buffers are split across write
     * callbacks.
     */
    private static final int PACKAGE_LENGTH = 20;// 分包最大字节长度

    /**
     * Set only by connect(IBoxConnectionCallBack). The GATT retry measures its 30 s budget from
     * here, so if that method was never called the value is 0 and a failed status goes straight to
     * notifyDisconnected.
     */
    private long mStartTime;
    private static final long CONNECT_TIMEOUT = 1000 * 30;

    /**
     * Registers the BLE disconnect callback and looks up a cached device whose serial matches the
     * context UDID. If none is found, connect later falls back to a short-SN lookup.
     */
    protected BtConnection() {
        initHandler();
        mCashBoxContext = CashBoxContext.getsInstance();
        mBtManager = LocalBluetoothManager.getsInstance();
        mBtManager.setBleDisconnectCallback(mBleDisconnectCallback);
        mLocalAdapter = BluetoothAdapter.getDefaultAdapter();
        CachedBluetoothDeviceManager mCachedDeviceManager = mBtManager != null ? mBtManager.getCachedDeviceManager() : null;
        CachedBluetoothDevice cachedDevice = mCachedDeviceManager != null ? mCachedDeviceManager.findDeviceBySn(mCashBoxContext.getUDID()) : null;
        if (cachedDevice != null) {
            Log.INSTANCE.debug("CachedBluetooth Devices is " + cachedDevice.getName());
            mCachedDevice = cachedDevice;
        } else {
            Log.INSTANCE.debug("CachedBluetooth Devices is null ");
        }
        mBlueGattCallBack = new CashBoxBlueGattCallBack();
    }

    /**
     * Double-checked lazy creation. Whichever class StandInBox.isPicked() selects on the first
     * call is kept for every later call.
     */
    public static BtConnection getsInstance() {
        if (null == sInstance) {
            synchronized (BtConnection.class) {
                if (null == sInstance) {
                    sInstance = StandInBox.isPicked() ? new StandInBoxConnection() : new BtConnection();
                }
            }
        }
        return sInstance;
    }

    public void init() {

    }

    /**
     * Closes any socket or Gatt without notifying listeners, unlike disconnect.
     */
    public void release() {
        disConnectThreadAndGatt();
    }

    /**
     * Resolves a device and delegates to CachedBluetoothDevice.connect. If already connected to a
     * cached device whose valid UDID equals the context UDID, it only re-announces onConnected. If
     * neither the exact-name match nor the short-SN lookup finds a device, the method returns
     * without calling the callback or any listener.
     */
    public void connect(IBoxConnectionCallBack connectionCallBack) {
        Log.INSTANCE.debug("开始连接蓝牙设备");
        mStartTime = System.currentTimeMillis();
        boolean connected = isConnected();
        String udid = mCashBoxContext.getUDID();
        if (mCachedDevice != null) {
            String validUDID = CashBoxUtils.getValidUDID(mCachedDevice.getName());
            // getUDID() must not return null here, because equals is called on it.
            if (connected && udid.equals(validUDID)) {
                onConnected();
                return;
            }
        }
        // 缓存的设备名与当前udid一致时直接使用缓存的设备
        BluetoothDevice cachedBtDevice = mCachedDevice != null ? mCachedDevice.getDevice() : null;
        // Matches the raw device name against the full UDID. The short-SN path below runs when
        // this exact match fails.
        if (cachedBtDevice != null && TextUtils.equals(cachedBtDevice.getName(), udid)) {
            mCachedDevice.connect(connectionCallBack);
        } else {
            String shortSn = CashBoxUtils.getShortSNFromUDID(udid);
            CachedBluetoothDevice snDevice = mBtManager.getCachedDeviceManager().findDeviceBySn(shortSn);
            if (snDevice != null) {
                snDevice.connect(connectionCallBack);
            }
        }
    }

    /**
     * Synchronized with connected() so that setting up a new link and handing over a classic
     * socket do not overlap. Any previous socket or Gatt is closed first, so only one transport is
     * ever live.
     */
    public synchronized void connect(CachedBluetoothDevice cDevice, IBoxConnectionCallBack connectionCallBack) {
        Log.INSTANCE.debug("开始连接设备 , 设备名 : " + cDevice.getName());
        disConnectThreadAndGatt();
        mDevice = cDevice.getDevice();
        Log.INSTANCE.info("连接的设备名称 : " + mDevice.getName());
        // 校验BLE
        if (isNeedConnectByBle(mDevice)) {
            boolean supportBle = LocalBluetoothAdapter.getsInstance().checkSupportBle();
            if (!supportBle) {
                if (connectionCallBack != null) {
                    connectionCallBack.notSupportConnect("很抱歉,您的手机无法支持低功耗蓝牙连接,请您尝试更换手机并重新连接");
                }
                onDisconnected();
                return;
            }
            int currentDeviceType = mDevice.getType();
            boolean isSupportTypeDevice = BluetoothDevice.DEVICE_TYPE_LE == currentDeviceType;
            Log.INSTANCE.info("蓝牙设备类型 : " + currentDeviceType + " , 是否满足指定的设备类型 : " + isSupportTypeDevice);
            if (!isSupportTypeDevice) {
                if (connectionCallBack != null) {
                    connectionCallBack.notSupportConnect("很抱歉,当前的蓝牙设备无法支持低功耗蓝牙连接,请您尝试更换蓝牙设备并重新连接\n当前蓝牙设备类型:" + (currentDeviceType));
                }
                onDisconnected();
                return;
            }
            connectBlueDeviceByBle(mDevice);
        } else {
            startBlueConnectThreadByClassic(mDevice);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void connectBlueDeviceByBle(BluetoothDevice mDevice) {
        Log.INSTANCE.info("BLE 方式连接");
        Context mContext = mCashBoxContext.getContext();
        if (null == mBluetoothGatt) {
            // autoConnect is true, so Android connects when the device becomes available instead
            // of making a single direct attempt.
            mBluetoothGatt = mDevice.connectGatt(mContext, true, mBlueGattCallBack);
        } else {
            mBluetoothGatt.connect();
        }
        mHandler.removeCallbacks(mRunConnectTimeOut);
        mHandler.postDelayed(mRunConnectTimeOut, CONNECT_TIMEOUT);
    }

    /**
     * The new ConnectThread runs the blocking RFCOMM connect off the caller's thread.
     */
    private void startBlueConnectThreadByClassic(BluetoothDevice mDevice) {
        Log.INSTANCE.info("经典蓝牙方式连接");
        mConnectThread = new ConnectThread(mDevice);
        mConnectThread.start();
    }

    /**
     * Sets the flag and notifies listeners. Called from ConnectedThread.run, connectStatus(true),
     * connect() and registerConnectionListener.
     */
    private void onConnected() {
        Log.INSTANCE.debug("连接成功 onConnected");
        mIsConnected = true;
        notifyConnected();
    }

    private void onDisconnected() {
        Log.INSTANCE.debug("断开连接 onDisconnected");
        mIsConnected = false;
        mCachedDevice = null;
        notifyDisconnected();
    }

    /**
     * Same effect as onDisconnected. ConnectedThread uses it when its streams fail.
     */
    private void onConnectionLost() {
        Log.INSTANCE.debug("失去连接 onConnectionLost");
        mIsConnected = false;
        mCachedDevice = null;
        notifyDisconnected();
    }

    /**
     * Tells listeners onConnectionFailed rather than onDisconnected. Only ConnectThread calls it,
     * when the socket is missing or connect throws.
     */
    private void onConnectionFailed() {
        Log.INSTANCE.debug("连接失败 onConnectionFailed");
        mIsConnected = false;
        mCachedDevice = null;
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onConnectionFailed();
            }
        }
    }

    /**
     * Runs on whichever thread received the data, either the GATT callback thread or
     * ConnectedThread, and hands the same array to each listener. The hex dump is logged only when
     * DEBUG is set.
     */
    private void onRead(byte[] data) {
        String dataHexStr = ByteUtils.byteArray2HexStringWithSpace(data);
        if (Constants.DEBUG) {
            BuglyLog.i("MiniCashBoxLog_buglyTag", "蓝牙接收的数据 : " + dataHexStr);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("蓝牙接收的数据", dataHexStr);
            Log.INSTANCE.debug(GsonUtils.toPrintJson(jsonObject));
        }

        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onRead(data);
            }
        }
    }

    /**
     * A null or empty name selects the classic path.
     */
    private boolean isNeedConnectByBle(BluetoothDevice mDevice) {
        String blueName = mDevice.getName();
        if (TextUtils.isEmpty(blueName)) {
            return false;
        }
        return blueName.startsWith("01364") || blueName.startsWith("01365");
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void enable(boolean enable) {
        mEnabled = enable;
    }

    public String getType() {
        return BT_TYPE;
    }

    /**
     * Needs both the flag and a live transport. For example, after disConnectThreadAndGatt the
     * flag is false and both fields are null, so the result is false.
     */
    public boolean isConnected() {
        return mIsConnected && (mConnectedThread != null || mBluetoothGatt != null);
    }

    /**
     * Unlike release, this also clears the cached device and tells listeners onDisconnected.
     */
    public void disconnect() {
        disConnectThreadAndGatt();
        onDisconnected();
    }

    /**
     * Null or duplicate listeners are ignored. If already connected, onConnected notifies every
     * registered listener again, not only the new one.
     */
    public void registerConnectionListener(BoxConnectionListener connectionListener) {
        if (connectionListener == null) {
            return;
        }

        synchronized (mBoxConnectionListeners) {
            if (!mBoxConnectionListeners.contains(connectionListener)) {
                mBoxConnectionListeners.add(connectionListener);
            }
        }
        if (mIsConnected) {
            onConnected();
        }
    }

    public void unRegisterConnectionListener(BoxConnectionListener connectionListener) {
        if (connectionListener == null) {
            return;
        }

        synchronized (mBoxConnectionListeners) {
            mBoxConnectionListeners.remove(connectionListener);
        }
    }

    /**
     * Null or empty buffers are dropped, and so is any data written while not connected, with only
     * a log line. The classic stream takes priority when a ConnectedThread exists. On BLE,
     * mIsConnected turns true only after the notification descriptor is confirmed, so earlier
     * writes are dropped.
     */
    public void write(byte[] buffer) {
        if (null == buffer || buffer.length == 0) {
            return;
        }
        BuglyLog.i("MiniCashBoxLog_buglyTag", "by BtConnect write:" + ByteUtils.byteArray2HexString(buffer));
        if (isConnected()) {
            if (mConnectedThread != null) {
                if (Constants.DEBUG) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("经典方式写入的数组数据", Arrays.toString(buffer));
                    jsonObject.addProperty("经典方式写入的hex数据", ByteUtils.byteArray2HexString(buffer));
                    Log.INSTANCE.debug(GsonUtils.toPrintJson(jsonObject));
                }
                try {
                    // Exceptions are logged here; ConnectedThread.write already handles its own
                    // IOException.
                    mConnectedThread.write(buffer);
                } catch (Exception e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
            } else if (mBluetoothGatt != null) {
                writeBufferByBle(buffer);
            }
        } else {
            Log.INSTANCE.info("未连接状态");
        }
    }

    /**
     * 通过BLE写入数据,超过分包长度时先写入第一包,剩余数据在写入回调中继续写入
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void writeBufferByBle(byte[] buffer) {
        if (Constants.DEBUG) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("BLE方式写入的数组数据", Arrays.toString(buffer));
            jsonObject.addProperty("BLE方式写入的hex数据", ByteUtils.byteArray2HexString(buffer));
            Log.INSTANCE.debug(GsonUtils.toPrintJson(jsonObject));
        }
        // The write characteristic is null until services are discovered.
        if (mBluetoothGatt == null || mWriteCharacteristic == null) {
            Log.INSTANCE.error("写入数据失败 , mBluetoothGatt = null");
            return;
        }
        byte[] byteFirst;
        // A 12-byte buffer goes out in one write with mIsNeedPart false. A 45-byte buffer sends
        // bytes 0–19 now and keeps 25 in mByteNext; the write callback then sends 20 and keeps 5,
        // and a final write of 5 clears mIsNeedPart.
        if (buffer.length <= PACKAGE_LENGTH) {
            mIsNeedPart = false;
            Log.INSTANCE.info("不需要进行分包");
            mWriteCharacteristic.setValue(buffer);
            boolean writeSuccessful = mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
            // writeCharacteristic returns false while another GATT operation is pending. The write
            // is retried on an io thread every 50 ms for up to 500 ms. The result is not reported,
            // so a write still refused after that is lost.
            if (!writeSuccessful) {
                Log.INSTANCE.info("启动子线程");
                Flowable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        long mCurrentTimeMillis = System.currentTimeMillis();
                        // Checks mBluetoothGatt on every pass, because a disconnect on another
                        // thread can set it to null during the retries.
                        while (mBluetoothGatt != null && !mBluetoothGatt.writeCharacteristic(mWriteCharacteristic) && (System.currentTimeMillis() - mCurrentTimeMillis) < (TIME_ONE_SECOND_MILLIS / 2)) {
                            SystemClock.sleep(TIME_ONE_SECOND_MILLIS / 20);
                        }
                        return new Object();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                Log.INSTANCE.error(e, e.getMessage());
                            }
                        });
            }
        } else {
            mIsNeedPart = true;
            // First packet is bytes 0–19. mByteNext gets everything from index 20 onward and is
            // sent later by onCharacteristicWrite.
            byteFirst = Arrays.copyOf(buffer, PACKAGE_LENGTH);
            mByteNext = Arrays.copyOfRange(buffer, PACKAGE_LENGTH, buffer.length);
            mWriteCharacteristic.setValue(byteFirst);
            boolean writeSuccessful = mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
            // Same 50 ms, 500 ms retry for the first packet. The remainder waits for the write
            // callback whatever the outcome.
            if (!writeSuccessful) {
                Flowable.fromCallable(new Callable<Object>() {
                    @Override
                    public Object call() {
                        long mCurrentTimeMillis = System.currentTimeMillis();
                        while (!mBluetoothGatt.writeCharacteristic(mWriteCharacteristic) && (System.currentTimeMillis() - mCurrentTimeMillis) < (TIME_ONE_SECOND_MILLIS / 2)) {
                            SystemClock.sleep(TIME_ONE_SECOND_MILLIS / 20);
                        }
                        return new Object();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                Log.INSTANCE.error(e, e.getMessage());
                            }
                        });
            }
        }
    }

    // ----------------------------------------------------------------------------------------

    public class CashBoxBlueGattCallBack extends BluetoothGattCallback {
        /**
         * Created only once, in the BtConnection constructor, and reused for every connectGatt
         * call.
         */
        private CashBoxBlueGattCallBack() {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] receiverData = characteristic.getValue();
            String hexString = ByteUtils.byteArray2HexString(receiverData);
            Log.INSTANCE.info("ble回调 onCharacteristicChanged : " + hexString);
            onRead(receiverData);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.INSTANCE.debug("ble回调 onCharacteristicRead , status : " + status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.INSTANCE.debug("ble回调 onCharacteristicWrite , status : " + status);
            if ((status == BluetoothGatt.GATT_SUCCESS) && mIsNeedPart) {
                Log.INSTANCE.info("开启了分包,继续写入数据");
                write(mByteNext);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.INSTANCE.debug("ble回调 onConnectionStateChange : " + status + " , " + newState);
            Log.INSTANCE.debug("撤销 mRunConnectTimeOut 任务");
            // Any state callback, success or failure, cancels the 30 s timeout. A retry started
            // below re-arms it for the time remaining.
            mHandler.removeCallbacks(mRunConnectTimeOut);
            // Success with DISCONNECTED closes the link and notifies. Success with CONNECTED
            // starts service discovery and asks for high connection priority 5 s later.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 操作成功了
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.INSTANCE.info("BLE蓝牙断开连接");
                    disconnectBluetoothGattAndNotify();
                } else if (BluetoothProfile.STATE_CONNECTED == newState) {
                    mHandler.postDelayed(mRunRequestPriority, TIME_ONE_SECOND_MILLIS * 5);
                    Log.INSTANCE.debug("BLE蓝牙连接成功了, 搜索连接设备所支持的service");
                    gatt.discoverServices();
                }
            } else {
                // Statuses 19, 8 and 12 close the link and notify with no retry. Any other failure
                // closes the Gatt and reconnects for whatever is left of the 30 s budget. For
                // example, a failure 12 s after mStartTime opens a new connectGatt and posts the
                // timeout for 18 s.
                if (status == 19 || status == 8 || status == 12) {
                    disconnectBluetoothGattAndNotify();
                } else {
                    // Clears mBluetoothGatt and mCachedDevice before the retry assigns a new Gatt.
                    // mDevice survives, so the retry can still reach the same device.
                    disConnectThreadAndGatt();
                    if ((System.currentTimeMillis() - mStartTime) > CONNECT_TIMEOUT) {
                        Log.INSTANCE.debug("超时了,准备退出");
                        notifyDisconnected();
                    } else {
                        Log.INSTANCE.debug("重新尝试连接设备 : " + status);
                        Context mContext = mCashBoxContext.getContext();
                        mBluetoothGatt = mDevice.connectGatt(mContext, true, mBlueGattCallBack);
                        mHandler.postDelayed(mRunConnectTimeOut, CONNECT_TIMEOUT - (System.currentTimeMillis() - mStartTime));
                    }
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.INSTANCE.debug("ble回调 onServicesDiscovered : " + status);
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> gattServices = gatt.getServices();
                boolean find_write_handle = false;
                boolean find_read_handle = false;
                for (int i = 0; i < gattServices.size(); i++) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattServices.get(i).getCharacteristics();
                    for (int j = 0; j < gattCharacteristics.size(); j++) {
                        String characteristicUUID = gattCharacteristics.get(j).getUuid().toString();
                        if (TextUtils.equals(WRITE_CHARACTER_UUID, characteristicUUID)) {
                            mWriteCharacteristic = gattCharacteristics.get(j);
                            // Packets go out as write-without-response.
                            mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                            find_write_handle = true;
                        } else if (TextUtils.equals(READ_CHARACTER_UUID, characteristicUUID)) {
                            mReadCharacteristic = gattCharacteristics.get(j);
                            find_read_handle = true;
                        }
                    }
                }
                if (find_write_handle && find_read_handle) {
                    setNotification();
                } else {
                    disconnectBluetoothGattAndNotify();
                }
                Log.INSTANCE.info("service连接成功");
            } else {
                disconnectBluetoothGattAndNotify();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.INSTANCE.debug("ble回调 onDescriptorWrite , status : " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mDescriptorWritten = true;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void setNotification() {
        if (mBluetoothGatt.setCharacteristicNotification(mReadCharacteristic, true)) {
            Flowable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() {
                    handleNotification();
                    return new Object();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Log.INSTANCE.error(throwable.getMessage());
                        }
                    });
        } else {
            connectStatus(false);
        }
    }


    /**
     * True reports the link as connected; false closes the Gatt and notifies listeners.
     */
    public void connectStatus(boolean deviceSupportHid) {
        Log.INSTANCE.debug("当前蓝牙的连接状态 : " + deviceSupportHid);
        if (deviceSupportHid) {
            onConnected();
        } else {
            disconnectBluetoothGattAndNotify();
        }
    }

    /**
     * Writes ENABLE_NOTIFICATION_VALUE to every descriptor of the read characteristic. Each write
     * is retried every 20 ms for up to 1 s, then the device's write confirmation is awaited for up
     * to 1 s; the first confirmed descriptor ends the loop. If there are no descriptors, or none is
     * confirmed, the Gatt is closed and listeners are notified.
     */
    private void handleNotification() {
        boolean isOperationSuccess = false;
        List<BluetoothGattDescriptor> descriptors = mReadCharacteristic.getDescriptors();
        if (descriptors != null && descriptors.size() > 0) {
            for (BluetoothGattDescriptor descriptor : descriptors) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // Reset before each write so that a confirmation left over from an earlier
                // descriptor cannot count.
                mDescriptorWritten = false;
                long mCurrentTimeMillis = System.currentTimeMillis();
                // writeDescriptor returns false while the GATT is busy; it is retried every 20 ms.
                while (!mBluetoothGatt.writeDescriptor(descriptor) && (System.currentTimeMillis() - mCurrentTimeMillis) < (TIME_ONE_SECOND_MILLIS)) {
                    Log.INSTANCE.error("write descriptor busy");
                    try {
                        Thread.sleep(TIME_ONE_SECOND_MILLIS / 50);
                    } catch (InterruptedException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                }
                // Under 1 s elapsed means the write was accepted within the retry window.
                // Otherwise this descriptor is skipped without waiting for a confirmation.
                if ((System.currentTimeMillis() - mCurrentTimeMillis) < (TIME_ONE_SECOND_MILLIS)) {
                    Log.INSTANCE.error("write descriptor success");
                    mCurrentTimeMillis = System.currentTimeMillis();
                    // Polls every 20 ms for up to 1 s. Worst case per descriptor is about 2 s: 1 s
                    // of retries plus 1 s of waiting.
                    while (System.currentTimeMillis() - mCurrentTimeMillis < (TIME_ONE_SECOND_MILLIS)) {
                        if (mDescriptorWritten) {
                            isOperationSuccess = true;
                            connectStatus(true);
                            break;
                        } else {
                            try {
                                Thread.sleep(TIME_ONE_SECOND_MILLIS / 50);
                            } catch (InterruptedException e) {
                                Log.INSTANCE.error(e, e.getMessage());
                            }
                        }
                    }
                }
                if (isOperationSuccess) {
                    break;
                }
            }
            if (!isOperationSuccess) {
                connectStatus(false);
            }
        } else {
            connectStatus(false);
        }
    }

    /**
     * Posted on the main looper 5 s after CONNECTED. The null check covers a link closed during
     * that delay.
     */
    private Runnable mRunRequestPriority = new Runnable() {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void run() {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            }
        }
    };

    /**
     * Registered with LocalBluetoothManager in the constructor, so a disconnect seen there closes
     * this Gatt and notifies listeners.
     */
    private IBleDisconnectCallback mBleDisconnectCallback = new IBleDisconnectCallback() {
        @Override
        public void disconnect() {
            Log.INSTANCE.info("ble 断开连接");
            disconnectBluetoothGattAndNotify();
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void disconnectBluetoothGattAndNotify() {
        Log.INSTANCE.debug("断开连接 disconnectBluetoothGattAndNotify");
        disConnectThreadAndGatt();
        notifyDisconnected();
    }

    /**
     * Listener callbacks run on the calling thread while the list lock is held.
     */
    private void notifyConnected() {
        Log.INSTANCE.debug("连接成功,进行回调 notifyConnected");
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onConnected();
            }
        }
    }

    private void notifyDisconnected() {
        Log.INSTANCE.info("断开连接,进行回调");
        synchronized (mBoxConnectionListeners) {
            for (BoxConnectionListener listener : mBoxConnectionListeners) {
                listener.onDisconnected();
            }
        }
    }

    /**
     * Lets connect(IBoxConnectionCallBack) use this device. Any later disconnect clears it.
     */
    public void setCachedBluetoothDevice(CachedBluetoothDevice cachedBluetoothDevice) {
        mCachedDevice = cachedBluetoothDevice;
    }

    /**
     * The Handler posts to the main Looper. A non-main thread still gets a Looper prepared here.
     * On a non-main thread that already has a Looper, prepare throws.
     */
    private void initHandler() {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            Looper.prepare();
        }
        // Timeout and priority runnables run on the main thread, whatever thread built the
        // singleton.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Can be called repeatedly and never notifies listeners. The flag is cleared first, so
     * isConnected is false before any resource is released. The cached device is cleared as well,
     * which makes the next connect() look it up again.
     */
    private void disConnectThreadAndGatt() {
        mIsConnected = false;
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        if (mBluetoothGatt != null) {
            Log.INSTANCE.info("关闭Gatt disconnectBluetoothGatt");
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mCachedDevice = null;
    }

    // ----------------------------------------------------------------------------------------
    private ConnectThread mConnectThread;

    // 连接线程,主动连接设备
    public class ConnectThread extends Thread {
        /**
         * Null when socket creation failed; run then reports onConnectionFailed without trying to
         * connect.
         */
        private BluetoothSocket mSocket;

        /**
         * Creates an insecure RFCOMM socket to CachedBluetoothDeviceManager.CASHBOX_UUID_INSECURE.
         * An IOException is only logged and leaves the socket null.
         */
        public ConnectThread(BluetoothDevice bluetoothDevice) {
            BluetoothSocket bluetoothSocket = null;
            try {
                // Get a BluetoothSocket for a connection with the given BluetoothDevice
                bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(CachedBluetoothDeviceManager.CASHBOX_UUID_INSECURE);
            } catch (IOException e) {
                Log.INSTANCE.error("Socket create failed, " + e);
            }
            mSocket = bluetoothSocket;
        }

        /**
         * Ongoing discovery slows an RFCOMM connect, so it is cancelled first. socket.connect()
         * blocks until it succeeds or throws. On IOException the socket is closed and listeners
         * get onConnectionFailed.
         */
        public void run() {
            Log.INSTANCE.debug("BtConnection bt connect threader.");
            setName("ConnectThread");
            // Cancel discovery before connecting
            if (mLocalAdapter != null) {
                mLocalAdapter.cancelDiscovery();
            }
            // Make a connection to the BluetoothSocket
            try {
                if (mSocket != null) {
                    mSocket.connect();
                } else {
                    onConnectionFailed();
                    return;
                }
            } catch (IOException e) {
                Log.INSTANCE.error(e, e.getMessage());
                this.cancel();
                onConnectionFailed();
                return;
            }
            // Reset the ConnectThread
            synchronized (BtConnection.this) {
                // Must be cleared before connected(), whose disConnectThreadAndGatt would
                // otherwise cancel this thread and close the socket that has just opened.
                mConnectThread = null;
            }
            // Start the connected thread
            connected(mSocket);
        }

        /**
         * Closing the socket from another thread makes a blocked connect() throw, so run takes its
         * failure path. The double check under the class lock closes the socket at most once.
         */
        public void cancel() {
            try {
                if (null != mSocket) {
                    synchronized (ConnectThread.class) {
                        if (null != mSocket) {
                            mSocket.close();
                            mSocket = null;

                        }
                    }
                }
            } catch (Exception e) {
                Log.INSTANCE.error(e, e.getMessage());
            }
        }
    }

    /**
     * Closes any other link, including a Gatt, before starting the reader. mIsConnected turns true
     * only once ConnectedThread.run calls onConnected.
     */
    private synchronized void connected(BluetoothSocket socket) {

        disConnectThreadAndGatt();

        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
    }

    private ConnectedThread mConnectedThread;

    //已经连接后,处理收发数据的线程
    public class ConnectedThread extends Thread {
        private InputStream mInStream;
        private OutputStream mOutStream;
        private BluetoothSocket mSocket;

        /**
         * If the streams cannot be obtained, listeners are told the connection was lost and the
         * null fields make run cancel immediately.
         */
        public ConnectedThread(BluetoothSocket socket) {
            Log.INSTANCE.debug("Create ConnectedThread");
            mSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.INSTANCE.error("Can not get input and out stream, " + e);
                onConnectionLost();
            } catch (NullPointerException e) {
                Log.INSTANCE.error(e, e.getMessage());
                onConnectionLost();
            }
            mInStream = tmpIn;
            mOutStream = tmpOut;
        }

        /**
         * Reports connected, then reads into a 2048-byte buffer and copies exactly the bytes read.
         * For example, a read of 7 delivers a 7-byte array to onRead. A non-positive count
         * delivers nothing, and the loop continues.
         */
        public void run() {
            Log.INSTANCE.debug("Begin ConnectedThread");
            if (null == mInStream || null == mOutStream) {
                cancel();
                return;
            }
            onConnected();
            byte[] buffer = new byte[2048];
            int bytes;
            try {
                while (true) {
                    if (null != mInStream) {
                        try {
                            // Read from the InputStream
                            bytes = mInStream.read(buffer);
                            if (bytes > 0) {
                                byte[] temp = new byte[bytes];
                                System.arraycopy(buffer, 0, temp, 0, bytes);
                                onRead(temp);
                            }
                            Arrays.fill(buffer, (byte) 0);
                        } catch (IOException e) {
                            Log.INSTANCE.error("disconnected", e);
                            // cancel() sets mInStream to null before closing it, so an IOException
                            // caused by cancel skips onConnectionLost and only a real read failure
                            // notifies listeners.
                            if (null != mInStream) {
                                onConnectionLost();
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } finally {
                // Closes whatever cancel has not already closed and set to null.
                if (null != mInStream) {
                    try {
                        mInStream.close();
                    } catch (IOException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    mInStream = null;
                }
                if (null != mOutStream) {
                    try {
                        mOutStream.close();
                    } catch (IOException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    mOutStream = null;
                }
                if (null != mSocket) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        Log.INSTANCE.error(e, e.getMessage());
                    }
                    mSocket = null;
                }
            }
        }

        /**
         * Locks on this thread object so that concurrent writes do not interleave on the stream.
         * An IOException closes everything and reports the connection as lost.
         */
        public void write(byte[] buffer) {
            synchronized (this) {
                try {
                    if (null != mOutStream) {
                        mOutStream.write(buffer);
                    } else {
                        Log.INSTANCE.debug("mOutStream is null.didn't write data");
                    }
                } catch (IOException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                    this.cancel();
                    onConnectionLost();
                }
            }
        }

        /**
         * Each field is set to null before its stream is closed, so the read loop sees null and
         * ends without reporting a lost connection.
         */
        public void cancel() {
            Log.INSTANCE.debug("------ ConnectedThread disconnect ------");
            InputStream tmpIn = mInStream;
            mInStream = null;
            OutputStream tmpOut = mOutStream;
            mOutStream = null;
            BluetoothSocket tmpSocket = mSocket;
            mSocket = null;
            if (null != tmpIn) {
                try {
                    tmpIn.close();
                } catch (IOException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                Log.INSTANCE.debug("------ mInStream  closed ------");

            }
            if (null != tmpOut) {
                try {
                    tmpOut.close();
                } catch (IOException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                Log.INSTANCE.debug("------ mOutStream  closed ------");
            }
            if (null != tmpSocket) {
                try {
                    tmpSocket.close();
                } catch (IOException e) {
                    Log.INSTANCE.error(e, e.getMessage());
                }
                Log.INSTANCE.debug("------ mSocket  closed ------");
            }
        }
    }
}
