/*
 * Defines the outcomes of a terminal authorization request: success with a string map, server
 * failure with its response, login timeout, or network error.
 */
package com.torderel.openplatform.network.callback;

import com.torderel.openplatform.network.model.DeviceAuthResponse;

import java.util.Map;

public interface DeviceAuthCallback {

    void loginTimeout();

    /**
     * 终端授权成功
     *
     * @param resultDataMap 授权返回的数据
     */
    void sucDeviceAuth(Map<String, String> resultDataMap);

    /**
     * 终端授权失败
     */
    void recieveFailDeviceAuth(DeviceAuthResponse response);

    /**
     * 网络等异常导致的失败
     */
    void onNetError();
}
