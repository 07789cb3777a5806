/*
 * Holds the result of device authentication: the status, plus the message and the device id as hex
 * strings. The constructor fixes type to 0xE1 and cmd to 0x04.
 */
package com.torderel.openplatform.box.protocol;

/**
 * 设备认证响应
 */
public class DeviceAuthResponse extends BaseBoxResponse {
    private static final int DEVICE_AUTH_TYPE = 0xE1;
    private static final int DEVICE_AUTH_CMD = 0x04;

    private String mDesMessage;
    private String mDevID;

    public DeviceAuthResponse() {
        this.type = DEVICE_AUTH_TYPE;
        this.cmd = DEVICE_AUTH_CMD;
        this.status = 0;
    }

    /**
     * True only when type is 0xE1 and cmd is 0x04; the object's class is not checked, unlike the
     * device info check.
     */
    public static boolean isDeviceAuthRespose(BaseBoxResponse response) {
        boolean ret = false;
        if (response.type == DEVICE_AUTH_TYPE) {
            ret = response.cmd == DEVICE_AUTH_CMD;
        }

        return ret;
    }

    public String getDesMessage() {
        return mDesMessage;
    }

    public String getDevId() {
        return mDevID;
    }

    public void setDesMessage(String message) {
        mDesMessage = message;
    }

    public void setDevID(String id) {
        mDevID = id;
    }

    @Override
    public String toString() {
        return super.toString() + "\nmacResult: " + mDesMessage + "\ndevSeri: " + mDevID;
    }
}
