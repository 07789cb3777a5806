package com.torderel.openplatform.box.protocol;

import com.torderel.openplatform.util.ByteUtils;

/**
 * Parses every reply of type 0xE3, data or not, into an ICCardResponse.
 */
public class ICCardResponseParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        if (type != ICCardResponse.IC_CARD_TYPE) {
            return null;
        }
        ICCardResponse response = new ICCardResponse();
        response.cmd = cmd;
        response.status = status;
        response.setData(ByteUtils.byteArray2HexString(data));
        return response;
    }
}
