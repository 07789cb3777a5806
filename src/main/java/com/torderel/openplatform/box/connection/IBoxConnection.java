/*
 * Contract each box transport implements so BoxConnectivityManager can drive it: connect, query
 * state, disconnect, write bytes and release. Listeners registered on it receive connect,
 * disconnect and read events. connectAll passes a null callback to connect.
 */
package com.torderel.openplatform.box.connection;

public interface IBoxConnection {

    //初始化方法
    void init();
    /**
     * 设置是否展示
     */
    void enable(boolean isEnable);

    /**
     * 判断当前设备是否展示
     */
    boolean isEnabled();

    /**
     * 获取这个connection的type
     */
    String getType();

    /**
     * 连接设备
     */
    void connect(IBoxConnectionCallBack callBack);

    /**
     * @return 连接状态
     */
    boolean isConnected();


    /**
     * 断开连接
     */
    void disconnect();


    /**
     * Set connection data callback
     */
    void registerConnectionListener(BoxConnectionListener connectionListener);

    void unRegisterConnectionListener(BoxConnectionListener connectionListener);

    void write(byte[] data);
    /**
     * release connection
     */
    void release();
}
