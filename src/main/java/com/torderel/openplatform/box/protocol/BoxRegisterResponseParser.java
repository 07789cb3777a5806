/*
 * Builds a BoxRegisterResponse with the given status and payload when type and cmd match the
 * register codes, and returns null otherwise so the caller moves on to the next parser.
 */
package com.torderel.openplatform.box.protocol;

public class BoxRegisterResponseParser implements IBoxResponseParser {
    @Override
    public BaseBoxResponse parser(int type, int cmd, int status, byte[] data) {


        if (type == BoxRegisterResponse.REGISTER_RESPONSE_TYPE && cmd == BoxRegisterResponse.REGISTER_RESPONSE_CMD) {
            BoxRegisterResponse response = new BoxRegisterResponse();
            response.status = status;
            response.setData(data);

            return response;
        }
        return null;
    }
}
