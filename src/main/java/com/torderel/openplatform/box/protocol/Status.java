/*
 * Named integer status codes for box replies: 0 for success, then blocks from 0x61 to 0x65 and
 * from 0x91 to 0x99. None of them names the 88 status that MagneticCardResponseParser also
 * accepts, or the 0xF0 to 0xF5 codes that PinPadResponseParser logs.
 */
package com.torderel.openplatform.box.protocol;

public final class Status {
    public final static int STATUS_SUCCESS = 0x0000;
    public final static int STATUS_PARAM_ERROR = 0x0061;
    public final static int STATUS_DATA_LENGTH_ERROR = 0x0062;
    public final static int STATUS_LENGTH_ERROR = 0x0063;
    public final static int STATUS_TYPE_ERROR = 0x0064;
    public final static int STATUS_READ_CARD_DATA_ERROR = 0x0065;
    public final static int STATUS_GET_RANDOM_ERROR = 0x0091;
    public final static int STATUS_READ_CARD_DATA_TIMEOUT = 0x0092;
    public final static int STATUS_READ_CARD_DATA_SWIPE_FAIL = 0x0093;
    public final static int STATUS_DEVICE_AUTHENTICATE_FAIL = 0x0094;
    public final static int STATUS_EXTERNAL_AUTHENTICATE_FAIL = 0x0095;
    public final static int STATUS_WRITE_CONDITION_UNCONFIRMED = 0x0096;
    public final static int STATUS_WRITE_PUBLIC_KEY_FAIL = 0x0097;
    public final static int STATUS_GENERATE_DEVICE_KEY_FAIL = 0x0098;
    // 终端询问是否取消返回此状态，已停止交易
    public final static int STATUS_TERMINAL_CANCEL_TRANSACTION = 0x0099;
}
