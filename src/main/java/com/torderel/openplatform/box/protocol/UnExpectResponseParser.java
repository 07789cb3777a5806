/*
 * Catch-all parser that accepts any type, cmd and status and never returns null. It wraps the
 * payload unchanged, null included, in an UnExpectResponse.
 */
package com.torderel.openplatform.box.protocol;

import com.torderel.commonlib.logger.Log;

public class UnExpectResponseParser implements IBoxResponseParser {

    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {
        Log.INSTANCE.verbose("UnExpectResponseParser");
        UnExpectResponse response = new UnExpectResponse();
        response.type = type;
        response.cmd = cmd;
        response.status = status;
        response.setFramData(data);
        return response;
    }
}
