/*
 * Handles frames that carry no payload. For null or empty data it returns a plain BaseBoxResponse
 * echoing type, cmd and status, and for any other data it returns null whatever the type or cmd.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;

public class NullDataBoxResponseParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        Log.INSTANCE.verbose("NullDataBoxResponseParser");
        if (data == null || data.length == 0) {
            BaseBoxResponse response = new BaseBoxResponse();
            response.type = type;
            response.cmd = cmd;
            response.status = status;
            return response;
        }
        return null;
    }
}
