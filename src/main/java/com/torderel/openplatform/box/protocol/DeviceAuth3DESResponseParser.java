/*
 * Parses the device authentication reply with type 0xE1 and cmd 0x04 into a DeviceAuthResponse. It
 * splits a 22-byte payload into a 16-byte message and a 6-byte device id, and stores both as hex
 * text.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;
import com.torderel.openplatform.util.ByteUtils;

public class DeviceAuth3DESResponseParser implements IBoxResponseParser {
    private static final int DEVICE_AUTH_3DES_LENGTH = 22;
    private static final int STA_DEVICE_AUTH_ERROR = 0x94;

    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        if (type != 0xE1
                || cmd != 0x04) {
            return null;
        }

        DeviceAuthResponse response = new DeviceAuthResponse();
        response.status = status;
        // A nonzero status returns a response that carries only that status, and the payload
        // length is never checked.
        if (status != 0x00) {
            Log.INSTANCE
                    .error("Device Auth response error status = " + ByteUtils.toHex(Integer.valueOf(status)));
            return response;
        }

        // A successful reply of any other length gives null instead of a response, so callers must
        // handle both null and a response.
        if (data.length != DEVICE_AUTH_3DES_LENGTH) {
            Log.INSTANCE.error("device auth 3DES response length error, length = " + data.length);
            return null;
        }

        int start = 0;

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = start; i < start + 16; i++) {
            stringBuilder.append(ByteUtils.toHex(Integer.valueOf(data[i])));
        }
        response.setDesMessage(stringBuilder.toString());
        stringBuilder.setLength(0);

        // Bytes 16 to 21 form the device id.
        for (int i = start + 16; i < data.length; i++) {
            stringBuilder.append(ByteUtils.toHex(Integer.valueOf(data[i])));
        }
        response.setDevID(stringBuilder.toString());
        stringBuilder.setLength(0);

        return response;
    }
}
