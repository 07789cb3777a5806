/*
 * Holds the parsed device information reply (type 0xE1, cmd 0x01): hardware, partition, program,
 * identifier, state and key id fields as hex strings, plus the tusn and the raw data length. The
 * parser fills it through the setters, and isTusnCanWrite then uses the stored length to tell
 * whether the reply had the 14-byte tusn tail. The static isDeviceInfoResponse check goes through
 * the Companion, which also requires the object to be a DeviceInfoResponse.
 */
package com.torderel.openplatform.box.protocol;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceInfoResponse extends BaseBoxResponse {

    private static final int DEVICE_INFO_TYPE = 0xE1;
    private static final int DEVICE_INFO_CMD = 0x01;

    // 不返回 tusn 时，数据域的长度
    private static final int FRAME_DATA_LENGTH_BEFORE_TUSN_WRITE = 6 + 1 + 1 + 10 + 1 + 5 + 5;
    // 返回 tusn 时，帧数据域的长度
    private static final int FRAME_DATA_LENGTH_AFTER_TUSN_WRITE = 6 + 1 + 1 + 10 + 1 + 5 + 5 + 14;

    private String proID; // 硬件版本
    private String devPerStatus; // 分区状态
    private String appEdition; // 程序版本
    private String devUDID; // 设备标识
    private String devState; // 设备状态
    private String pubKeyId; // 明文密钥 id
    private String pinPubKeyId; // 密文密钥 id
    private String tusn; // tusn 码

    /**
     * Raw data length set by the parser; it stays 0 until setFrameDataLength is called, and while
     * it is 0 isTusnCanWrite returns false.
     */
    private int frameDataLength;

    /**
     * 设备密钥已注入标志
     */
    public static final int DEV_STATE_SN_KEY_WRITE_SUCCESS = 0x01;
    /**
     * TUSN 码已注入标志
     */
    public static final int DEV_STATE_TUSN_WRITE_SUCCESS = 0x10;
    /**
     * Both flags together, 0x11.
     */
    public static final int DEV_STATE_TUSN_AND_SN_KEY_WRITE_SUCCESS = DEV_STATE_SN_KEY_WRITE_SUCCESS | DEV_STATE_TUSN_WRITE_SUCCESS;

    private static final int DEV_PER_STATUS_YC = 0x15;
    private static final int DEV_PER_STATUS_ZHAO_XUN = 0x25;

    public static boolean isDeviceInfoResponse(BaseBoxResponse response) {
        return Companion.isDeviceInfoResponse(response);
    }

    public String getAppEdition() {
        return appEdition;
    }

    public void setAppEdition(String mAppEdition) {
        this.appEdition = mAppEdition;
    }

    public String getDevPerStatus() {
        return devPerStatus;
    }

    public void setDevPerStatus(String mDevPerStatus) {
        this.devPerStatus = mDevPerStatus;
    }

    public String getDevState() {
        return devState;
    }

    public void setDevState(String mDevState) {
        this.devState = mDevState;
    }

    public String getDevUDID() {
        return devUDID;
    }

    public void setDevUDID(String mDevUDID) {
        this.devUDID = mDevUDID;
    }

    public String getProID() {
        return proID;
    }

    /**
     * Stores the hardware version in proID, which getProID returns.
     */
    public void setDevhwID(String mDevhwID) {
        this.proID = mDevhwID;
    }

    public String getPinPubKeyId() {
        return pinPubKeyId;
    }

    public void setPinPubKeyId(String mPinPubKeyId) {
        this.pinPubKeyId = mPinPubKeyId;
    }

    public String getPubKeyId() {
        return pubKeyId;
    }

    public void setPubKeyId(String mPubKeyId) {
        this.pubKeyId = mPubKeyId;
    }

    public String getTusn() {
        return tusn;
    }

    public void setTusn(String mTusn) {
        this.tusn = mTusn;
    }

    /**
     * True when the stored length is at least 43, so a 43-byte reply gives true and a 29-byte one
     * gives false.
     */
    public boolean isTusnCanWrite() {
        boolean canWrite = false;

        if (frameDataLength >= FRAME_DATA_LENGTH_AFTER_TUSN_WRITE) {
            canWrite = true;
        }
        return canWrite;
    }

    public int getFrameDataLength() {
        return frameDataLength;
    }

    public void setFrameDataLength(int length) {
        frameDataLength = length;
    }

    public DeviceInfoResponse() {
        this.type = DEVICE_INFO_TYPE;
        this.cmd = DEVICE_INFO_CMD;
        this.status = 0x00;
    }

    @Override
    public String toString() {
        // Passes the text through Kotlin's trimIndent, which removes the indent shared by all
        // non-blank lines and drops a blank first or last line; how much it removes depends on the
        // lines from super.toString().
        return StringsKt.trimIndent(super.toString()
                        + "\n               mDevhwID: " + proID
                        + "\n               mDevPerStatus: " + devPerStatus
                        + "\n               mAppEdition: " + appEdition
                        + "\n               mDevUDID: " + devUDID
                        + "\n               mDevState: " + devState
                        + "\n               mPubKeyId: " + pubKeyId
                        + "\n               "
        );
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * The response must not be null, since checkNotNullParameter throws on null; the result is
         * true only for type 0xE1, cmd 0x01 and an object that really is a DeviceInfoResponse.
         */
        public final boolean isDeviceInfoResponse(BaseBoxResponse response) {
            Intrinsics.checkNotNullParameter(response,  "response");
            return response.type == DEVICE_INFO_TYPE
                    && response.cmd == DEVICE_INFO_CMD
                    && (response instanceof DeviceInfoResponse);

        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker argument; this is how the
         * static field creates its single Companion.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
