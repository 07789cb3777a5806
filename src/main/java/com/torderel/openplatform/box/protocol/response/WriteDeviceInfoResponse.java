/*
 * Marks the write-device-info reply and offers a check for it, reachable statically or through the
 * Companion instance in a static field.
 */
package com.torderel.openplatform.box.protocol.response;

import com.torderel.openplatform.box.protocol.BaseBoxResponse;

/**
 * 写设备信息
 */
public final class WriteDeviceInfoResponse extends BaseBoxResponse {
    //伴生对象
    public static final Companion Companion = new Companion();

    /**
     * 静态入口，等同于 WriteDeviceInfoResponse.Companion.isWriteDeviceInfoResponse(response)
     */
    public static boolean isWriteDeviceInfoResponse(BaseBoxResponse response) {
        return Companion.isWriteDeviceInfoResponse(response);
    }

    /**
     * 伴生对象
     */
    public static final class Companion {
        private Companion() {
        }

        //写设备信息
        public boolean isWriteDeviceInfoResponse(BaseBoxResponse response) {
            // The codes 0xA1/0x03 and the class must all match. A null argument throws
            // NullPointerException at the field read.
            return (response.type == 0XA1) && (response.cmd == 0X03)
                && (response instanceof WriteDeviceInfoResponse);
        }
    }
}
