/*
 * Callback passed to connect that reports, with a reason, that the device does not support this
 * connection.
 */
package com.torderel.openplatform.box.connection;

public interface IBoxConnectionCallBack {

    //设备不支持该连接方式的时候出发此方法
    void notSupportConnect(String reason);

}
