/*
 * Holds a firmware update reply: type 0xE2 and cmd 0xFA, an update status byte, and a 16-bit
 * serial that the parser sets only while the status is updating.
 */
package com.torderel.openplatform.box.protocol;

/*
 * 固件更新响应
 * */
public class FirmwareUpdateResponse extends BaseBoxResponse {
    private static final int FIRMWARE_UPDATE_TYPE = 0xE2;
    private static final int FIRMWARE_UPDATE_CMD = 0xFA;

    // 16位
    private int mUpdateSerial;

    // 0x00 固件更新中
    // 0x5a 准备升级
    // 0xa5 升级完成
    private byte mUpdateStatus;

    public final static byte FRIRMWARE_UPDATE_STATUS_UPDATING = 0x00;
    public final static byte FRIRMWARE_UPDATE_STATUS_PREPARE = 0x5a;
    /**
     * The cast is needed because 0xa5 is outside the byte range, so the stored value is negative
     * and matches only a status kept as a byte.
     */
    public final static byte FRIRMWARE_UPDATE_STATUS_FINISHED = (byte) 0xa5;

    public FirmwareUpdateResponse() {
        type = FIRMWARE_UPDATE_TYPE;
        cmd = FIRMWARE_UPDATE_CMD;
        status = 0;

        // 1开始
        mUpdateSerial = 1;
        mUpdateStatus = 0x00;
    }

    public int getUpdateSerial() {
        return mUpdateSerial;
    }

    public byte getUpdateStatus() {
        return mUpdateStatus;
    }

    public void setUpdateSerial(int serial) {
        mUpdateSerial = serial;
    }

    public void setUpdateStatus(byte status) {
        mUpdateStatus = status;
    }
}
