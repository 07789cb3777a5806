/*
 * Response object for register replies; it keeps the payload handed over by its parser.
 */
package com.torderel.openplatform.box.protocol;

/**
 * response frame type code 0xE1(225) command 0x06
 */
public class BoxRegisterResponse extends BaseBoxResponse {

    /**
     * Checks only the type and cmd fields, so any BaseBoxResponse carrying 0xE1 and 0x06 matches,
     * whatever its class.
     */
    public static boolean isBoxRegisterResponse(BaseBoxResponse baseBoxResponse) {
        return (baseBoxResponse.type == BoxRegisterResponse.REGISTER_RESPONSE_TYPE
                && baseBoxResponse.cmd == BoxRegisterResponse.REGISTER_RESPONSE_CMD);
    }

    public static final int REGISTER_RESPONSE_TYPE = 0xE1;

    public static final int REGISTER_RESPONSE_CMD = 0x06;
    byte[] mdata;

    public BoxRegisterResponse() {
        super();
        this.type = REGISTER_RESPONSE_TYPE;
        this.cmd = REGISTER_RESPONSE_CMD;
    }

    public void setData(byte[] mdata) {
        this.mdata = mdata;
    }


}
