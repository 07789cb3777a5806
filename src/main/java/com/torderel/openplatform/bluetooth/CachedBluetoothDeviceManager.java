/*
 * Keeps an in-memory list of CachedBluetoothDevice entries, guarded by locking the list itself.
 * The two addDevice overloads remove duplicates differently: the raw-device version compares
 * devices and also enforces the box-name rule, while the wrapper version compares names only.
 * Lookups go by name, so the name rules decide which entry a caller gets back.
 */
package com.torderel.openplatform.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.CashBoxUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 缓存在内存中的蓝牙设备管理
 */
public class CachedBluetoothDeviceManager {


    public static final UUID CASHBOX_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Every read and write locks this list. findDevice and getCachedDevicesCopy also lock the
     * manager itself.
     */
    private final List<CachedBluetoothDevice> mCachedDevices;

    public CachedBluetoothDeviceManager() {
        mCachedDevices = new ArrayList<>();
    }

    /**
     * 增加一个原生的蓝牙设备对象
     *
     * @param device 将要增加的蓝牙设备对象
     */
    public void addDevice(BluetoothDevice device) {

        // Devices whose name fails the box check are not cached; the wrapper overload below has no
        // such check.
        if (!CashBoxUtils.isBoxUDID(device.getName())) {
            Log.INSTANCE.debug("#### BluetoothDevice's name is not a supported box.");
            return;
        }

        synchronized (mCachedDevices) {
            for (CachedBluetoothDevice cachedDevice : mCachedDevices) {
                // Two entries count as the same by device equality here, not by name.
                if (cachedDevice.getDevice().equals(device))
                    return;
            }

            CachedBluetoothDevice cachedDevice = new CachedBluetoothDevice(device);
            mCachedDevices.add(cachedDevice);
        }

    }

    /**
     * 查找缓存的蓝牙设备对象
     *
     * @param device 需要查找的蓝牙设备对象
     * @return 缓存的蓝牙设备对象
     */
    public synchronized CachedBluetoothDevice findDevice(BluetoothDevice device) {
        // A match needs the given name to equal both the cached device's current name and its
        // stored name.
        String btName = device.getName();
        Log.INSTANCE.info("查找设备 参数 device : " + btName);
        // 迭代缓存的蓝牙对象集合
        synchronized (mCachedDevices) {
            for (CachedBluetoothDevice cachedDevice : mCachedDevices) {
                // 获取缓存蓝牙对象的原生设备对象
                BluetoothDevice cachedBtDevice = cachedDevice.getDevice();
                String cachedBtName = cachedDevice.getName();
                // For example, a device with a null name was stored under its address, so a null
                // name never equals it and the lookup returns null.
                if (TextUtils.equals(btName, cachedBtDevice.getName())
                        && TextUtils.equals(cachedBtName, btName)) {
                    Log.INSTANCE.info("寻找到缓存设备 : " + cachedBtName + " , " + btName);

                    return cachedDevice;
                }


            }
        }
        return null;
    }

    /**
     * 根据SN号从缓存列表中查找对象
     *
     * @param sn
     * @return
     */
    public CachedBluetoothDevice findDeviceBySn(String sn) {
        // 迭代缓存的蓝牙对象集合
        synchronized (mCachedDevices) {
            for (CachedBluetoothDevice cachedDevice : mCachedDevices) {
                // 获取缓存蓝牙对象的名字
                String cachedBtName = cachedDevice.getName();
                // Compares only the stored name, which is the address when the device had no name.
                if (TextUtils.equals(cachedBtName, sn)) {
                    return cachedDevice;
                }
            }
        }
        return null;
    }

    /**
     * 获取缓存蓝牙设备对象集合
     *
     * @return
     */
    public synchronized Collection<CachedBluetoothDevice> getCachedDevicesCopy() {
        synchronized (mCachedDevices) {
            // Returns a new list, so callers can iterate it while devices are added or removed.
            return new ArrayList<>(mCachedDevices);
        }
    }

    /**
     * 从缓存中移除一个对象
     *
     * @param cachedDevice 将要移除的缓存蓝牙对象
     */
    public void removeDevice(CachedBluetoothDevice cachedDevice) {
        // 对集合加锁
        synchronized (mCachedDevices) {
            // 假如缓存的对象集合中已经存在此蓝牙对象
            if (mCachedDevices.contains(cachedDevice)) {
                // contains and remove both use CachedBluetoothDevice.equals, which compares the
                // wrapped devices.
                Log.INSTANCE.debug("remove cached BluetoothDevice: " + cachedDevice.getDevice());
                // 移除缓存的设备对象
                mCachedDevices.remove(cachedDevice);
            }
        }
    }

    /**
     * 根据原生蓝牙设备对象移除缓存的蓝牙设备对象
     *
     * @param device 原生的蓝牙设备对象
     */
    public void removeDevice(BluetoothDevice device) {
        // 对缓存的集合对象加锁
        synchronized (mCachedDevices) {
            // 遍历缓存的集合对象
            Iterator<CachedBluetoothDevice> iterator = mCachedDevices.iterator();
            // Goes through the iterator so removal during the loop is allowed, and every entry
            // wrapping the device is removed.
            while (iterator.hasNext()) {
                // 判断当前是否相等
                if (iterator.next().getDevice().equals(device)) {
                    iterator.remove();
                }
            }
        }
    }

    public void addDevice(CachedBluetoothDevice cachedDevice) {
        synchronized (mCachedDevices) {
            final String name = cachedDevice.getName();
            boolean isContaion = false;
            for (CachedBluetoothDevice tmpDevice : mCachedDevices) {
                // Duplicates are found by name only. A second device with the same name, or with
                // the same address as its fallback name, is silently dropped.
                if (TextUtils.equals(name, tmpDevice.getName())) {
                    isContaion = true;
                    break;
                }
            }
            if (!isContaion) {
                mCachedDevices.add(cachedDevice);
            }
        }

    }


}
