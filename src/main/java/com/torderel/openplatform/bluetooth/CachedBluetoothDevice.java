/*
 * Wraps one BluetoothDevice with values captured when it is built: a display name that falls back
 * to the MAC address, and the device class. It also tracks whether the shared BtConnection reports
 * it connected. connect registers a listener on that shared connection, which sets and clears
 * mIsConnected. Equality and hashing follow the wrapped device and its address, so two wrappers of
 * the same device count as one.
 */
package com.torderel.openplatform.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.IBoxConnectionCallBack;
import com.torderel.openplatform.box.connection.bt.BtConnection;

/**
 * 缓存蓝牙设备的封装对象.
 */
public class CachedBluetoothDevice implements Comparable<CachedBluetoothDevice> {
    /**
     * 当前连接的标识字段
     */
    private boolean mIsConnected = false;
    /**
     * 原生的蓝牙设备对象
     */
    private final BluetoothDevice mDevice;

    private BluetoothClass mBtClass;

    private short mRssi;

    private String mName;
    private boolean mVisible;
    private BtConnection mBtConntion;

    /**
     * mIsConnected only changes through this listener, which connect registers; incoming data is
     * ignored.
     */
    private BoxConnectionListener mBtConnectionListener = new BoxConnectionListener() {
        @Override
        public void onDisconnected() {
            mIsConnected = false;
        }

        @Override
        public void onConnected() {
            Log.INSTANCE.debug("BtConnection connected.");
            mIsConnected = true;
        }

        @Override
        public void onConnectionFailed() {
            mIsConnected = false;
        }

        @Override
        public void onRead(byte[] data) {

        }
    };


    public CachedBluetoothDevice(BluetoothDevice device) {

        mDevice = device;
        // The name is read once here and does not follow later name changes on the device unless
        // setName is called.
        fillData();
        // Every wrapper uses the same BtConnection singleton instead of owning a connection.
        mBtConntion = BtConnection.getsInstance();
    }


    /**
     * 填充蓝牙设备的类别信息
     */
    private void fetchBtAddress() {
        /**
         * BluetoothClass是一个描述一个远程蓝牙设备的一般特征和能力的类。该类定义了主要的和次要的设备类别常量,以及掩码属性以确定属于任何一个设备的服务类。
         *     对该类的使用并不是蓝牙设备所必需的。在某些情况下,并不是所有的Class对于每个类或主或次-设备都是有效的分类。因此,该类不能保证蓝牙设备实现的实际功能。
         *     Class只是一个提示，并不要依赖它是否一定能够包含真实的设备功能。
         */
        mBtClass = mDevice.getBluetoothClass();
    }

    /**
     * 填充蓝牙名字
     */
    private void fetchName() {


        // For example, a device that reports a null or empty name is stored under its MAC address
        // string.
        mName = mDevice.getName();

        // 假如蓝牙名字为空,则设置为mac地址
        if (TextUtils.isEmpty(mName))
            mName = mDevice.getAddress();
    }


    /**
     * 填充蓝牙名字和蓝牙设备类别
     */
    private void fillData() {
        fetchName();
        fetchBtAddress();
    }


    /**
     * 发起配对请求
     *
     * @return
     */
    private boolean startPairing() {
        // The result of createBond is not checked by ensurePaired.
        return mDevice.createBond();
    }

    /**
     * 始终返回0
     *
     * @param another
     * @return
     */
    @Override
    public int compareTo(CachedBluetoothDevice another) {

        // Because every pair compares equal, a stable sort leaves order as it was, and a sorted
        // set would keep only one device.
        return 0;
    }

    public void connect(IBoxConnectionCallBack callBack) {
        try {
            // A rejected registration is logged, and the connect still goes ahead.
            mBtConntion.registerConnectionListener(mBtConnectionListener);
        } catch (IllegalArgumentException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        // The shared connection is pointed at this device before connect is called.
        mBtConntion.setCachedBluetoothDevice(this);
        mBtConntion.connect(this, callBack);
    }

    /**
     * 保证蓝牙的已经配对完成的前提
     *
     * @return true 表示配对
     */
    public boolean ensurePaired() {
        // 判断蓝牙的配对状态是否为未配对状态
        if (getBondState() == BluetoothDevice.BOND_NONE) {
            Log.INSTANCE.debug("Bond state is None.");
            // 发起蓝牙配对的请求
            startPairing();
            // Returns false at once after asking to pair, so the caller has to check again once
            // bonding finishes.
            return false;
        } else if (getBondState() == BluetoothDevice.BOND_BONDING) {
            Log.INSTANCE.debug("Bond State is BondING.");
            return false;
        } else {
            Log.INSTANCE.debug("is Bonded.");
            return true;
        }
    }

    /**
     * 判断是否相等
     *
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        // 假如传入的对象为当前类的实例对象
        if (o instanceof CachedBluetoothDevice) {
            CachedBluetoothDevice that = (CachedBluetoothDevice) o;
            // 使用 蓝牙设备的类继续判断
            return (mDevice.equals(that.mDevice));
        }
        return false;
    }

    /**
     * 获取当前设备的蓝牙配对的状态
     *
     * @return
     */
    public int getBondState() {
        return mDevice.getBondState();
    }

    /**
     * 获取当前设备的蓝牙的物理地址
     *
     * @return
     */
    public String getBtAddress() {
        return mDevice.getAddress();
    }

    /**
     * 获取当前的蓝牙设备类
     *
     * @return
     */
    public BluetoothDevice getDevice() {
        return mDevice;
    }


    /**
     * 获取当前的蓝牙名字
     *
     * @return
     */
    public String getName() {

        return mName;
    }

    /**
     * 获取hashcode
     *
     * @return
     */
    @Override
    public int hashCode() {
        // Uses the address, which BluetoothDevice equality also compares, so wrappers that are
        // equal hash the same.
        return mDevice.getAddress().hashCode();
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * 设置蓝牙设备类别
     *
     * @param clazz
     */
    public void setBtClass(BluetoothClass clazz) {

        // null is ignored, so an existing class is never cleared.
        if (clazz != null && mBtClass != clazz) {
            mBtClass = clazz;
        }
    }

    /**
     * 设置蓝牙名字
     *
     * @param name
     */
    public void setName(String name) {

        mName = name;
    }

    /**
     * 设置蓝牙的信号强度
     *
     * @param rssi
     */
    public void setRssi(short rssi) {

        if (mRssi != rssi) {
            mRssi = rssi;
        }
    }

    /**
     * 设置当前设备的可见状态
     *
     * @param visible
     */
    public void setVisible(boolean visible) {

        if (mVisible != visible) {
            mVisible = visible;
        }
    }

    /**
     * 转化当前设备类为字符串
     *
     * @return
     */
    @Override
    public String toString() {

        return mDevice.toString();
    }

}
